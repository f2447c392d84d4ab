/*
 * Declares the sign-in contract: patchSign takes no arguments and answers through showSignResult
 * on success or showSignError on failure.
 */
package app.luckdraw.contract;

import com.haoyunapp.wanplus_api.bean.luck_draw.SignResultBean;

import app.common.base.mvp.IBasePresenter;
import app.common.base.mvp.IBaseView;

public interface SignContract {
    interface Presenter extends IBasePresenter<SignContract.View2> {
        void patchSign();
    }

    interface View2 extends IBaseView {
        void showSignResult(SignResultBean bean);

        void showSignError(Throwable throwable);
    }
}
