/*
 * Resumes a lucky-draw cash-out after WeChat authorization. When auth completes, it reads the
 * profile fields from the returned map and sends a wBind request with them. Only if that bind
 * succeeds does it call back into LuckDrawPresenter to perform the cash-out. It holds the
 * presenter, itemId and bonus from the original cashOut call so the flow can pick up where it left
 * off.
 */
package app.luckdraw.presenter;

import com.haoyunapp.lib_common.base.BaseBean;
import com.haoyunapp.wanplus_api.net.ApiHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.common.lib.listener.BaseAuthListener;
import app.common.base.util.LogUtils;
import app.luckdraw.contract.LuckDrawContract;

import java.util.Map;

import io.reactivex.Observable;

public class LuckDrawWeChatAuthListener extends BaseAuthListener {
    public final LuckDrawPresenter presenter;
    public final int itemId;
    public final String bonus;

    public LuckDrawWeChatAuthListener(LuckDrawPresenter presenter, int itemId, String bonus) {
        this.presenter = presenter;
        this.itemId = itemId;
        this.bonus = bonus;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        super.onCancel(share_media, i);
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        super.onComplete(share_media, i, map);
        LogUtils.d("授权成功");
        // Each profile field is looked up by key in the platform's result map. A missing key
        // yields null, which is passed into the bind map unchanged.
        String unionId = map.get("uid");
        String avatar = map.get("iconurl");
        String accessToken = map.get("accessToken");
        String nickname = map.get("name");
        String openId = map.get("openid");
        Observable<BaseBean> observable = ApiHelper.getRequest().wBind(ApiHelper.getText(new LuckDrawWeChatBindParams(this, accessToken, unionId, nickname, avatar, openId)));
        // Once WeChat is bound, continue with the cash-out
        presenter.addDisposable(ApiHelper.toSubscribe(observable, bean -> {
            // cashOutBonus is private, so the cash-out goes through the static cashOutBonusFor
            // with the itemId and bonus captured when the listener was built.
            LuckDrawPresenter.cashOutBonusFor(presenter, itemId, bonus);
        },throwable -> {
            throwable.printStackTrace();
            // A bind failure is shown as a cash-out error. The view is read through the
            // presenter's static accessors and cast to LuckDrawContract.View2 to reach
            // showBonus2CashError.
            if (LuckDrawPresenter.getView(presenter) != null) ((LuckDrawContract.View2) LuckDrawPresenter.getViewRef(presenter)).showBonus2CashError(throwable);
        }));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        super.onError(share_media, i, throwable);
    }
}
