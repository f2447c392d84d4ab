/*
 * Claims the global float reward by subscribing to the API's globalFloatReceive request and
 * forwarding the outcome to whichever view is attached.
 */
package app.luckdraw.presenter;

import com.haoyunapp.wanplus_api.net.ApiHelper;

import app.common.base.mvp.BasePresenter;
import app.luckdraw.contract.GlobalFloatReceiveContract;

public class GlobalFloatReceivePresenter extends BasePresenter<GlobalFloatReceiveContract.View2> implements GlobalFloatReceiveContract.Presenter {
    @Override
    public void globalFloatReceive() {
        // The subscription is handed to addDisposable so the base presenter holds it. Both
        // callbacks skip delivery when view is null, so a late result with no attached view is
        // dropped.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().globalFloatReceive(), globalFloatReceive -> {
            if (view != null) view.showGlobalFloatReceive(globalFloatReceive);
        },throwable -> {
            if (view != null) view.showGlobalFloatReceiveError(throwable);
        }));
    }
}
