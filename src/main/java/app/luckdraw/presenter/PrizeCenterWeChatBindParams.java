/*
 * Builds the WeChat bind request map for the prize center cash-out flow. It holds the same keys
 * and values as LuckDrawWeChatBindParams but references a PrizeCenterWeChatAuthListener instead.
 */
package app.luckdraw.presenter;

import java.util.HashMap;

public class PrizeCenterWeChatBindParams extends HashMap<String, Object> {
    public final PrizeCenterWeChatAuthListener shareListener;
    public final String accessToken;
    public final String unionId;
    public final String nickname;
    public final String avatar;
    public final String openId;

    public PrizeCenterWeChatBindParams(PrizeCenterWeChatAuthListener shareListener, String accessToken, String unionId, String nickname, String avatar, String openId) {
        this.shareListener = shareListener;
        this.accessToken = accessToken;
        this.unionId = unionId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.openId = openId;
        put("name", "");
        // Key spellings, such as lowercase accesstoken beside camel-case unionId and openId, must
        // match what the server reads. Changing one changes the bind request.
        put("accesstoken", accessToken);
        put("unionId", unionId);
        put("nickname", nickname);
        put("avatar", avatar);
        put("openId", openId);
    }
}
