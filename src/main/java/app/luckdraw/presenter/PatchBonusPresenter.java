/*
 * Sends the patch bonus request for one item and passes the response or error to the attached
 * view.
 */
package app.luckdraw.presenter;

import com.haoyunapp.wanplus_api.net.ApiHelper;

import app.common.base.mvp.BasePresenter;
import app.luckdraw.contract.PatchBonusContract;

public class PatchBonusPresenter extends BasePresenter<PatchBonusContract.View2> implements PatchBonusContract.Presenter {
    @Override
    public void patchBonus2(int itemId) {
        // A PatchBonusParams map holding item_id goes through ApiHelper.getText to form the
        // request argument. The subscription is then registered with addDisposable.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().patchBonus(ApiHelper.getText(new PatchBonusParams(this, itemId))), patchBonusBean -> {
            if (view != null) view.showPatchBonus(patchBonusBean);
        },throwable -> {
            if (view != null) view.showPatchBonusError(throwable);
        }));
    }
}
