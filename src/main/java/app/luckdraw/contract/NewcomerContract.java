/*
 * Declares the newcomer reward contract: fetchFirstPatchBonus takes no arguments and answers
 * through showNewcomerResult on success or showNewcomerError on failure.
 */
package app.luckdraw.contract;

import com.haoyunapp.wanplus_api.bean.luck_draw.NewcomerResultBean;

import app.common.base.mvp.IBasePresenter;
import app.common.base.mvp.IBaseView;

public interface NewcomerContract {
    interface Presenter extends IBasePresenter<NewcomerContract.View2> {
        void fetchFirstPatchBonus();
    }

    interface View2 extends IBaseView {
        void showNewcomerResult(NewcomerResultBean bean);

        void showNewcomerError(Throwable throwable);
    }
}
