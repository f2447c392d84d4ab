/*
 * Shows the pieces won from the newcomer gift in a list, with a flow ad and confirm and close
 * buttons. initView reads the NewcomerResultBean passed by NewcomerActivity, fills a RecyclerView
 * from its patch_list and loads the ad for its flowSceneId. Two delayed posts on the ad container
 * drive the screen. At 200 ms a five-second progress animation starts and hides the confirm
 * button; at 6000 ms the animation is cancelled, the confirm and close buttons are shown and the
 * progress hides. The back key is ignored, so only the buttons close it.
 */
package com.dalsanex.module_luck_draw.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.haoyunapp.lib_base.base.BaseDialogActivity;
import com.haoyunapp.wanplus_api.bean.luck_draw.NewcomerResultBean;
import com.dalsanex.module_luck_draw.R;

import app.base.common.service.AppSdk;
import app.base.common.service.WebUtils;
import app.base.web.config.AppHelper;
import app.luckdraw.adapter.NewcomerRewardAdapter;
import app.luckdraw.callbacks.NewcomerRewardPageReportParams;
import app.luckdraw.callbacks.NewcomerRewardVideoCallback;
import app.luckdraw.callbacks.NewcomerRewardProgressUpdater;
import app.luckdraw.callbacks.NewcomerRewardAnimListener;

import java.util.List;

public class NewcomerRewardActivity extends BaseDialogActivity {
    private ProgressBar progressBar;
    private FrameLayout progressLayout;
    private ValueAnimator loadingAnimator;
    private TextView confirmButton;
    private ImageView closeButton;

    /**
     * Static access to the views the progress callbacks update, for code holding only the
     * activity.
     */
    public static TextView getConfirmButton(NewcomerRewardActivity activity) {
        return activity.confirmButton;
    }

    public static ImageView getCloseButton(NewcomerRewardActivity activity) {
        return activity.closeButton;
    }

    public static FrameLayout getProgressLayout(NewcomerRewardActivity activity) {
        return activity.progressLayout;
    }

    public static ProgressBar getProgressBar(NewcomerRewardActivity activity) {
        return activity.progressBar;
    }

    /**
     * A null context opens nothing; the extra key here must match the one initView reads.
     */
    public static void launch(Context context, String rUrl, NewcomerResultBean bean) {
        if (context != null) {
            Intent intent = new Intent(context, NewcomerRewardActivity.class);
            intent.putExtra("rurl", rUrl);
            intent.putExtra("newcomerResultBean", bean);

            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_luck_draw_activity_newcomer_reward;
    }

    @Override
    public void initView() {
        final NewcomerResultBean bean = getIntent().getParcelableExtra("newcomerResultBean");
        // Without the result bean there is nothing to show, so the screen finishes at once.
        if (bean == null) {
            finish();
            return;
        }

        RecyclerView rewardView = findViewById(R.id.rv_reward);
        rewardView.addItemDecoration(new NewcomerRewardAdapter.NewcomerSpacingDecoration());
        NewcomerRewardAdapter adapter = new NewcomerRewardAdapter();
        rewardView.setAdapter(adapter);
        adapter.submitList(bean.patch_list);

        confirmButton = findViewById(R.id.tv_confirm);
        progressLayout = findViewById(R.id.fl_progress);
        progressBar = findViewById(R.id.pb_progressBar);
        closeButton = findViewById(R.id.iv_close);

        // Close only finishes, while confirm sends its report first and then finishes.
        closeButton.setOnClickListener(v -> finish());

        confirmButton.setOnClickListener(v -> {
            AppSdk.getReportService().reportClick(new NewcomerRewardPageReportParams(NewcomerRewardActivity.this));

            finish();
        });

        TextView rulesText = findViewById(R.id.tv_rules);
        rulesText.setOnClickListener(v -> {
            WebUtils.openWebPage(AppHelper.getRulesUrl(), "", getRUrl());
        });

        LinearLayout adLayout = findViewById(R.id.ll_ad);

        AppSdk.getAdService().loadFlowAd(true, false, bean.flowSceneId, this, adLayout, new NewcomerRewardVideoCallback(this));

        // Both timings are measured from this point: the animation starts at 200 ms, and the
        // buttons are revealed at 6000 ms.
        adLayout.postDelayed(this::startLoadingAnimator, 200);
        adLayout.postDelayed(
                () -> {
                    // Returns early if any of the three views is unset when the delayed runnable
                    // fires.
                    if (confirmButton == null || closeButton == null || progressLayout == null) {
                        return;
                    }

                    // Acts only if startLoadingAnimator has run. The animation begun at 200 ms
                    // would end near 5200 ms, so here the cancel mainly goes with showing both
                    // buttons and hiding the progress.
                    if (loadingAnimator != null) {
                        loadingAnimator.cancel();

                        confirmButton.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.INVISIBLE);
                    }
                }, 6000);
    }

    private void startLoadingAnimator() {
        confirmButton.setVisibility(View.INVISIBLE);
        progressLayout.setVisibility(View.VISIBLE);

        // Runs from 0 to 100 over five seconds; the listeners receive this activity.
        loadingAnimator = ValueAnimator.ofInt(0, 100)
                .setDuration(5000);

        loadingAnimator.addUpdateListener(new NewcomerRewardProgressUpdater(this));
        loadingAnimator.addListener(new NewcomerRewardAnimListener(this));

        loadingAnimator.start();
    }

    @Override
    public List initPresenter() {
        // This screen uses no presenters.
        return null;
    }

    @Override
    public String getPath() {
        return "new_gift_cash_get";
    }

    /**
     * The back key is ignored, so only the confirm or close button leaves the screen.
     */
    @Override
    public void onBackPressed() {

    }
}
