/*
 * Declares the prize center contract. It mirrors the lucky-draw contract: loadPatchBonusRecord
 * fills the page through showPrizeCenter or its error method, and cashOut answers through the same
 * pair of bonus-to-cash callbacks.
 */
package app.luckdraw.contract;

import com.haoyunapp.wanplus_api.bean.luck_draw.Bonus2CashResultBean;
import com.haoyunapp.wanplus_api.bean.luck_draw.PrizeCenterBean;

import app.common.base.mvp.IBasePresenter;
import app.common.base.mvp.IBaseView;

public interface PrizeCenterContract {
    interface Presenter extends IBasePresenter<PrizeCenterContract.View2> {
        void loadPatchBonusRecord();

        /**
         * Takes the same arguments as LuckDrawContract.Presenter.cashOut: payType selects the
         * route, and itemId and bonus identify the prize and amount.
         */
        void cashOut(String payType, int itemId, String bonus);
    }

    interface View2 extends IBaseView {
        void showPrizeCenter(PrizeCenterBean bean);

        void showPrizeCenterError(Throwable throwable);

        void showBonus2Cash(Bonus2CashResultBean bean);

        void showBonus2CashError(Throwable throwable);
    }
}
