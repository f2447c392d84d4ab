/*
 * Declares the presenter and view pair for patchBonus2, which takes an item id and reports back
 * through showPatchBonus on success or showPatchBonusError on failure.
 */
package app.luckdraw.contract;

import com.haoyunapp.wanplus_api.bean.luck_draw.PatchBonusBean;

import app.common.base.mvp.IBasePresenter;
import app.common.base.mvp.IBaseView;

public interface PatchBonusContract {
    interface Presenter extends IBasePresenter<PatchBonusContract.View2> {
        void patchBonus2(int itemId);
    }

    interface View2 extends IBaseView {
        void showPatchBonus(PatchBonusBean bean);

        void showPatchBonusError(Throwable throwable);
    }
}
