/*
 * Serves the global float view with two independent requests, one for configuration and one for
 * claiming the reward. Each request is subscribed through ApiHelper and registered with
 * addDisposable. Each routes its own outcome to the matching view method.
 */
package app.luckdraw.presenter;

import com.haoyunapp.wanplus_api.net.ApiHelper;

import app.common.base.mvp.BasePresenter;
import app.luckdraw.contract.GlobalFloatContract;

public class GlobalFloatPresenter extends BasePresenter<GlobalFloatContract.View2> implements GlobalFloatContract.Presenter {
    @Override
    public void globalFloatConf() {
        // The conf and receive requests share no state, so they can be called in any order or
        // together. A failure here reaches only showGlobalFloatConfError.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().globalFloatConf(), globalFloatConf -> {
            if (view != null) view.showGlobalFloatConf(globalFloatConf);
        },throwable -> {
            if (view != null) view.showGlobalFloatConfError(throwable);
        }));
    }

    @Override
    public void globalFloatReceive() {
        // Same as GlobalFloatReceivePresenter's request, but reported to this contract's view.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().globalFloatReceive(), globalFloatReceive -> {
            if (view != null) view.showGlobalFloatReceive(globalFloatReceive);
        },throwable -> {
            if (view != null) view.showGlobalFloatReceiveError(throwable);
        }));
    }
}
