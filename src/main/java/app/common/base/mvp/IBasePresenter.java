/*
 * The presenter side of the MVP pairs. The base screens attach their view before initView and
 * detach it when they are torn down.
 */
package app.common.base.mvp;

public interface IBasePresenter<V extends IBaseView> {
    void attachView(V view);

    void detachView();
}
