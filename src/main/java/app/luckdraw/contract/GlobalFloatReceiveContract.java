/*
 * Declares the presenter and view pair for claiming the global float reward: the presenter's
 * globalFloatReceive call is answered by either showGlobalFloatReceive with the result or
 * showGlobalFloatReceiveError with the failure.
 */
package app.luckdraw.contract;

import com.haoyunapp.wanplus_api.bean.main.GlobalFloatReceive;

import app.common.base.mvp.IBasePresenter;
import app.common.base.mvp.IBaseView;

public interface GlobalFloatReceiveContract {
    interface Presenter extends IBasePresenter<GlobalFloatReceiveContract.View2>{
        void globalFloatReceive();
    }
    interface View2 extends IBaseView{
        void showGlobalFloatReceive(GlobalFloatReceive bean);
        void showGlobalFloatReceiveError(Throwable throwable);
    }
}
