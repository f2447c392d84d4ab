/*
 * Drives the lucky-draw page by loading its index and running cash-outs. A cash-out either goes
 * straight to the bonus2Cash request or first passes through WeChat authorization. In the WeChat
 * case, a LuckDrawWeChatAuthListener binds the account and re-enters through cashOutBonusFor. The
 * static accessors let that listener reach the presenter's view and private cash-out method from
 * outside the class.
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
import app.luckdraw.contract.LuckDrawContract;

public class LuckDrawPresenter extends BasePresenter<LuckDrawContract.View2> implements LuckDrawContract.Presenter {
    // Lets the WeChat auth listener reach the protected view
    public static IBaseView getView(LuckDrawPresenter presenter) {
        return presenter.view;
    }

    /**
     * Returns the same field as getView. The listener uses one for the null check and the other
     * for the cast.
     */
    public static IBaseView getViewRef(LuckDrawPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void loadLuckDrawIndex() {
        // The index result or error is delivered only when a view is attached.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().luckDrawIndex(), luckDrawIndexBean -> {
            if (view != null)view.showLuckDrawIndex(luckDrawIndexBean);
        },throwable -> {
            if (view != null)view.showLuckDrawIndexError(throwable);
        }));
    }

    @Override
    public void cashOut(String payType, int itemId, String bonus) {
        if ("1".equals(payType)) {// "1" cashes out directly, otherwise WeChat is bound first
            cashOutBonus(itemId,bonus);
        } else {
            // The install check and the auth both need the activity that AppManager reports as
            // current. Only the exact string "1" takes the direct route, so a payType of "2" or
            // null comes here.
            Activity activity = AppManager.getInstance().getActivity();
            if (!ShareUtils.isInstalled(activity, SHARE_MEDIA.WEIXIN)) {
                // Without WeChat installed, the view gets an ApiException and the method returns
                // before any auth starts.
                if (view != null)view.showBonus2CashError(new ApiException(404, "请安装微信APP后重试"));
                return;
            }
            // Auth runs asynchronously and cashOut returns at once. The listener receives this
            // presenter plus itemId and bonus so it can bind and then call cashOutBonusFor.
            UMShareAPI.get(ContextUtils.getContext())
                    .getPlatformInfo(
                            activity,
                            SHARE_MEDIA.WEIXIN,
                            new LuckDrawWeChatAuthListener(this, itemId, bonus)
                    );
        }
    }

    /**
     * Static bridge that lets LuckDrawWeChatAuthListener run the private cashOutBonus.
     */
    public static void cashOutBonusFor(LuckDrawPresenter presenter,int itemId,String bonus){
        presenter.cashOutBonus(itemId,bonus);
    }

    private void cashOutBonus(int itemId,String bonus) {
        // Both cashOut routes end here. The request map holds item_id and bonus, and the
        // subscription is registered with addDisposable.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().bonus2Cash(ApiHelper.getText(new LuckDrawBonus2CashParams(this,itemId,bonus))), cashResultBean -> {
            if (view != null)view.showBonus2Cash(cashResultBean);
        },throwable -> {
            // The stack trace is printed only when a view is attached; with no view the error is
            // dropped silently.
            if (view != null){
                throwable.printStackTrace();
                view.showBonus2CashError(throwable);
            }

        }));
    }
}
