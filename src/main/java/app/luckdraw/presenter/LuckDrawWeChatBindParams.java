/*
 * Builds the request map for the WeChat bind call in the lucky-draw cash-out flow. It is filled
 * from the profile fields that LuckDrawWeChatAuthListener reads out of the platform's auth result.
 * The listener reference is kept as a field only.
 */
package app.luckdraw.presenter;

import java.util.HashMap;

public class LuckDrawWeChatBindParams extends HashMap<String, Object> {
    public final LuckDrawWeChatAuthListener shareListener;
    public final String accessToken;
    public final String unionId;
    public final String nickname;
    public final String avatar;
    public final String openId;

    public LuckDrawWeChatBindParams(LuckDrawWeChatAuthListener shareListener, String accessToken, String unionId, String nickname, String avatar, String openId) {
        this.shareListener = shareListener;
        this.accessToken = accessToken;
        this.unionId = unionId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.openId = openId;
        put("name", "");
        // The key spellings are what the server receives: lowercase accesstoken next to camel-case
        // unionId and openId. Renaming any key changes the request.
        put("accesstoken", accessToken);
        put("unionId", unionId);
        put("nickname", nickname);
        put("avatar", avatar);
        put("openId", openId);
    }
}
