/*
 * Requests the first patch bonus for a newcomer and passes the result or error to the attached
 * NewcomerContract view.
 */
package app.luckdraw.presenter;

import com.haoyunapp.wanplus_api.net.ApiHelper;

import app.common.base.mvp.BasePresenter;
import app.luckdraw.contract.NewcomerContract;

public class FirstPatchBonusPresenter extends BasePresenter<NewcomerContract.View2> implements NewcomerContract.Presenter {
    @Override
    public void fetchFirstPatchBonus() {
        // FirstPatchBonusParams supplies the fixed item_id, so this call takes no arguments. The
        // subscription is registered with addDisposable.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().firstPatchBonus(ApiHelper.getText(new FirstPatchBonusParams(this))), newcomerResultBean -> {
            if (view != null) view.showNewcomerResult(newcomerResultBean);
        },throwable -> {
            if (view != null) view.showNewcomerError(throwable);
        }));
    }
}
