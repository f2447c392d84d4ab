/*
 * Base of the fragments. The view comes from getLayoutId; once it exists the presenters from
 * initPresenter are attached, then initView and initData run (initData's default is the onRefresh
 * reload hook). onDestroyView detaches the presenters and disposes the handles given to
 * addDisposable.
 */
package com.haoyunapp.lib_base.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.common.base.mvp.IBasePresenter;
import app.common.base.mvp.IBaseView;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment implements IBaseView {
    private List presenters;
    private final List<Disposable> disposables = new ArrayList<>();

    public abstract int getLayoutId();

    public abstract void initView(View view);

    /**
     * The presenters of this fragment (IBasePresenter), or null when it has none.
     */
    public List initPresenter() {
        return null;
    }

    /**
     * Runs once the view is set up; by default it loads through onRefresh.
     */
    public void initData() {
        onRefresh();
    }

    /**
     * The reload hook; fragments that load data override it.
     */
    public void onRefresh() {
    }

    /**
     * The page name used in reports and handed on as the next screen's rurl.
     */
    public String getPath() {
        return "";
    }

    public String getRUrl() {
        Bundle args = getArguments();
        return args == null ? "" : args.getString("rurl", "");
    }

    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached before initView, which may already call them
        presenters = initPresenter();
        if (presenters != null) {
            for (Object presenter : presenters) {
                ((IBasePresenter) presenter).attachView(this);
            }
        }
        initView(view);
        initData();
    }

    @Override
    public void onDestroyView() {
        if (presenters != null) {
            for (Object presenter : presenters) {
                ((IBasePresenter) presenter).detachView();
            }
            presenters = null;
        }
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
        super.onDestroyView();
    }
}
