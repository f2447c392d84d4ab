/*
 * Pairs a presenter and view for the global float. globalFloatConf fetches its configuration and
 * globalFloatReceive claims it. Each request is answered by its own success or error method on the
 * view, so a conf failure and a receive failure can be handled apart.
 */
package app.luckdraw.contract;

import com.haoyunapp.wanplus_api.bean.main.GlobalFlatConf;
import com.haoyunapp.wanplus_api.bean.main.GlobalFloatReceive;

import app.common.base.mvp.IBasePresenter;
import app.common.base.mvp.IBaseView;

public interface GlobalFloatContract {
    interface Presenter extends IBasePresenter<GlobalFloatContract.View2>{
        void globalFloatConf();
        void globalFloatReceive();
    }
    interface View2 extends IBaseView{
        void showGlobalFloatConf(GlobalFlatConf bean);
        void showGlobalFloatReceive(GlobalFloatReceive bean);
        void showGlobalFloatReceiveError(Throwable throwable);
        void showGlobalFloatConfError(Throwable throwable);
    }
}
