/*
 * Resumes a prize center cash-out after WeChat authorization. On completion, it reads the profile
 * fields from the platform's result map and sends them in a wBind request. Only when the bind
 * succeeds does it call PrizeCenterPresenter.cashOutBonusFor with the itemId and bonus captured at
 * construction. A bind failure is surfaced to the presenter's view as a cash-out error.
 */
package app.luckdraw.presenter;

import com.haoyunapp.lib_common.base.BaseBean;
import com.haoyunapp.wanplus_api.net.ApiHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.common.lib.listener.BaseAuthListener;
import app.common.base.util.LogUtils;
import app.luckdraw.contract.PrizeCenterContract;

import java.util.Map;

import io.reactivex.Observable;

public class PrizeCenterWeChatAuthListener extends BaseAuthListener {
    public final PrizeCenterPresenter presenter;
    public final int itemId;
    public final String bonus;

    public PrizeCenterWeChatAuthListener(PrizeCenterPresenter presenter, int itemId, String bonus) {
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
        // Fields are looked up by key. A key absent from the map yields null, and that null is
        // carried into PrizeCenterWeChatBindParams as is.
        String unionId = map.get("uid");
        String avatar = map.get("iconurl");
        String accessToken = map.get("accessToken");
        String nickname = map.get("name");
        String openId = map.get("openid");
        Observable<BaseBean> observable = ApiHelper.getRequest().wBind(ApiHelper.getText(new PrizeCenterWeChatBindParams(this, accessToken, unionId, nickname, avatar, openId)));
        // Once WeChat is bound, continue with the cash-out
        presenter.addDisposable(ApiHelper.toSubscribe(observable, bean -> {
            // cashOutBonus is private to the presenter, so the listener goes through the static
            // cashOutBonusFor.
            PrizeCenterPresenter.cashOutBonusFor(presenter, itemId, bonus);
        },throwable -> {
            throwable.printStackTrace();
            // The view comes from the presenter's static accessors and is cast to
            // PrizeCenterContract.View2 so the bind error can use showBonus2CashError.
            if (PrizeCenterPresenter.getView(presenter) != null) ((PrizeCenterContract.View2) PrizeCenterPresenter.getViewRef(presenter)).showBonus2CashError(throwable);
        }));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        super.onError(share_media, i, throwable);
    }
}
