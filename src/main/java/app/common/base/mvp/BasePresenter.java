/*
 * Keeps the attached view and the handles of the requests a presenter starts. Detaching clears the
 * view and disposes every handle, so no answer reaches a screen that is gone.
 */
package app.common.base.mvp;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {
    protected V view;
    private final List<Disposable> disposables = new ArrayList<>();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
    }

    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }
}
