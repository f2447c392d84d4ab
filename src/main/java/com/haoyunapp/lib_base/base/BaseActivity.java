/*
 * Base of the full screens. onCreate puts the screen's layout under a title bar of its own (back
 * button and tvTitle), attaches the presenters from initPresenter to this view and then runs
 * initView. onDestroy detaches them and disposes the handles given to addDisposable.
 */
package com.haoyunapp.lib_base.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsanex.module_luck_draw.R;

import java.util.ArrayList;
import java.util.List;

import app.common.base.mvp.IBasePresenter;
import app.common.base.mvp.IBaseView;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends FragmentActivity implements IBaseView {
    protected TextView tvTitle;
    private List presenters;
    private final List<Disposable> disposables = new ArrayList<>();

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * The presenters of this screen (IBasePresenter), or null when it has none.
     */
    public List initPresenter() {
        return null;
    }

    /**
     * The page name used in reports and handed on as the next screen's rurl.
     */
    public String getPath() {
        return "";
    }

    public String getRUrl() {
        return getIntent().getStringExtra("rurl");
    }

    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView();
        // Attached before initView, which may already call them
        presenters = initPresenter();
        if (presenters != null) {
            for (Object presenter : presenters) {
                ((IBasePresenter) presenter).attachView(this);
            }
        }
        initView();
    }

    /**
     * Title bar on top, the screen's layout below it.
     */
    protected void setupContentView() {
        View root = getLayoutInflater().inflate(R.layout.lib_base_activity_base, null);
        tvTitle = root.findViewById(R.id.lib_base_tv_title);
        root.findViewById(R.id.lib_base_tv_back).setOnClickListener(v -> finish());
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) root.findViewById(R.id.lib_base_fl_content), true);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        if (presenters != null) {
            for (Object presenter : presenters) {
                ((IBasePresenter) presenter).detachView();
            }
        }
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
        super.onDestroy();
    }
}
