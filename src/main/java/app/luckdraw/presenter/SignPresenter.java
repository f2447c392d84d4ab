/*
 * Sends the sign-in request, which takes no arguments, and passes the outcome to the attached
 * view.
 */
package app.luckdraw.presenter;

import com.haoyunapp.wanplus_api.net.ApiHelper;

import app.common.base.mvp.BasePresenter;
import app.luckdraw.contract.SignContract;

public class SignPresenter extends BasePresenter<SignContract.View2> implements SignContract.Presenter {
    @Override
    public void patchSign() {
        // The subscription is registered with addDisposable. Each callback checks view for null,
        // so a result arriving after the view is gone is ignored.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().patchSign(), signResultBean -> {
            if (view != null) view.showSignResult(signResultBean);
        },throwable -> {
            if (view != null) view.showSignError(throwable);
        }));
    }
}
