/*
 * Declares the lucky-draw page contract. loadLuckDrawIndex fills the page through
 * showLuckDrawIndex or its error method, and cashOut is answered through showBonus2Cash or
 * showBonus2CashError.
 */
package app.luckdraw.contract;

import com.haoyunapp.wanplus_api.bean.luck_draw.Bonus2CashResultBean;
import com.haoyunapp.wanplus_api.bean.luck_draw.LuckDrawIndexBean;

import app.common.base.mvp.IBasePresenter;
import app.common.base.mvp.IBaseView;

public interface LuckDrawContract {
    interface Presenter extends IBasePresenter<LuckDrawContract.View2> {
        void loadLuckDrawIndex();

        /**
         * payType chooses how the cash-out is carried out, while itemId and bonus say which prize
         * and amount it covers.
         */
        void cashOut(String payType, int itemId, String bonus);
    }

    interface View2 extends IBaseView {
        void showLuckDrawIndex(LuckDrawIndexBean bean);

        void showLuckDrawIndexError(Throwable throwable);

        void showBonus2Cash(Bonus2CashResultBean bean);

        void showBonus2CashError(Throwable throwable);
    }
}
