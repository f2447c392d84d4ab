/*
 * Drives the prize center page: it loads the patch bonus record and runs cash-outs. A cash-out
 * with payType "1" calls bonus2Cash directly. Any other payType first checks that WeChat is
 * installed and then starts platform authorization, and a PrizeCenterWeChatAuthListener binds the
 * account before re-entering through cashOutBonusFor. The static getView, getViewRef and
 * cashOutBonusFor exist so that listener can reach this presenter's view and private method.
 */
package app.luckdraw.presenter;

import android.app.Activity;

import com.haoyunapp.wanplus_api.net.ApiHelper;
import com.haoyunapp.wanplus_api.net.exception.ApiException;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.common.base.mvp.AppManager;
import app.common.base.mvp.BasePresenter;
import app.common.base.mvp.IBaseView;
import app.common.base.util.ContextUtils;
import app.common.share.util.ShareUtils;
import app.luckdraw.contract.PrizeCenterContract;

public class PrizeCenterPresenter extends BasePresenter<PrizeCenterContract.View2> implements PrizeCenterContract.Presenter {
    // Lets the WeChat auth listener reach the protected view
    public static IBaseView getView(PrizeCenterPresenter presenter) {
        return presenter.view;
    }

    /**
     * Returns the same field as getView. The listener checks one for null and casts the other.
     */
    public static IBaseView getViewRef(PrizeCenterPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void loadPatchBonusRecord() {
        // The record result is delivered through showPrizeCenter, or its error through
        // showPrizeCenterError, only when a view is attached.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().patchBonusRecord(), prizeCenterBean -> {
            if (view != null) view.showPrizeCenter(prizeCenterBean);
        },throwable -> {
            if (view != null) view.showPrizeCenterError(throwable);
        }));
    }

    @Override
    public void cashOut(String payType, int itemId, String bonus) {
        if ("1".equals(payType)) {// "1" cashes out directly, otherwise WeChat is bound first
            cashOutBonus(itemId,bonus);
        } else {
            // Only the exact string "1" takes the direct route; payType "2" or null reaches this
            // branch. The current activity from AppManager is used for both the install check and
            // the auth.
            Activity activity = AppManager.getInstance().getActivity();
            if (!ShareUtils.isInstalled(activity, SHARE_MEDIA.WEIXIN)) {
                // Without WeChat installed, the view gets an ApiException and no authorization is
                // attempted.
                if (view != null)view.showBonus2CashError(new ApiException(404, "请安装微信APP后重试"));
                return;
            }
            // getPlatformInfo returns before auth finishes. The outcome arrives later on the
            // listener, which carries this presenter, itemId and bonus forward.
            UMShareAPI.get(ContextUtils.getContext())
                    .getPlatformInfo(
                            activity,
                            SHARE_MEDIA.WEIXIN,
                            new PrizeCenterWeChatAuthListener(this, itemId, bonus)
                    );
        }
    }

    /**
     * Static bridge that lets PrizeCenterWeChatAuthListener call the private cashOutBonus after a
     * successful bind.
     */
    public static void cashOutBonusFor(PrizeCenterPresenter presenter,int itemId,String bonus){
        presenter.cashOutBonus(itemId,bonus);
    }

    private void cashOutBonus(int itemId,String bonus) {
        // Both cashOut routes converge here with the same itemId and bonus. The subscription is
        // registered with addDisposable.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().bonus2Cash(ApiHelper.getText(new PrizeBonus2CashParams(this,itemId,bonus))), cashResultBean -> {
            if (view != null)view.showBonus2Cash(cashResultBean);
        },throwable -> {
            // The stack trace is printed and the error shown only while a view is attached;
            // otherwise the failure is dropped.
            if (view != null){
                throwable.printStackTrace();
                view.showBonus2CashError(throwable);
            }

        }));
    }
}
