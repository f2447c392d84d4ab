/*
 * Loads the pieces detail for one item and passes the outcome to a PiecesDetailContract view.
 */
package app.luckdraw.presenter;

import com.haoyunapp.wanplus_api.net.ApiHelper;

import app.common.base.mvp.BasePresenter;
import app.luckdraw.contract.PiecesDetailContract;

public class PatchDetailPresenter extends BasePresenter<PiecesDetailContract.View2> implements PiecesDetailContract.Presenter {
    @Override
    public void loadPatchDetail(int itemId) {
        // The itemId passed in becomes item_id in PatchDetailParams. Both callbacks skip delivery
        // when no view is attached.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().getPatchDetail(ApiHelper.getText(new PatchDetailParams(this, itemId))), piecesDetailBean -> {
            if (view != null) view.showPiecesDetail(piecesDetailBean);
        },throwable -> {
            if (view != null) view.showPiecesDetailError(throwable);
        }));
    }
}
