/*
 * Declares the pieces detail contract: loadPatchDetail takes an item id and answers through
 * showPiecesDetail on success or showPiecesDetailError on failure.
 */
package app.luckdraw.contract;

import com.haoyunapp.wanplus_api.bean.luck_draw.PiecesDetailBean;

import app.common.base.mvp.IBasePresenter;
import app.common.base.mvp.IBaseView;

public interface PiecesDetailContract {
    interface Presenter extends IBasePresenter<PiecesDetailContract.View2> {
        void loadPatchDetail(int itemId);
    }

    interface View2 extends IBaseView {
        void showPiecesDetail(PiecesDetailBean bean);

        void showPiecesDetailError(Throwable throwable);
    }
}
