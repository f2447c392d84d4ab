/*
 * Float buoy gift popup, opened by a tap on the home's buoy or by a shake. It shows a flow ad for
 * the alert scene and a receive button (with a shake hint while shaking is on). Receiving reports
 * "open", swaps the button for a progress bar that climbs to 90 and then on towards 100, and
 * plays the reward video a second later; FloatBuoyRewardAdListener claims the coins through
 * globalFloatReceive once the video is verified. The result saves the user info, opens
 * RewardDialogActivity with the coins and closes this popup; a refused claim toasts and closes it a
 * moment later, while a failed video restores the button. The close button reports "close".
 */
package com.dalsanex.module_luck_draw.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.haoyunapp.lib_base.base.BaseDialogActivity;
import com.haoyunapp.lib_base.widget.RewardDialogActivity;
import com.haoyunapp.wanplus_api.bean.main.GlobalFloatReceive;
import com.dalsanex.module_luck_draw.R;

import app.base.common.service.AppSdk;
import app.common.base.util.ToastUtils;
import app.luckdraw.callbacks.FloatBuoyAnimatorListener;
import app.luckdraw.callbacks.FloatBuoyCloseReportParams;
import app.luckdraw.callbacks.FloatBuoyCloseTask;
import app.luckdraw.callbacks.FloatBuoyOpenReportParams;
import app.luckdraw.callbacks.FloatBuoyProgressUpdater;
import app.luckdraw.callbacks.FloatBuoyRewardAdListener;
import app.luckdraw.callbacks.FloatBuoyVideoCallback;
import app.luckdraw.contract.GlobalFloatReceiveContract;
import app.luckdraw.presenter.GlobalFloatReceivePresenter;

import java.util.Collections;
import java.util.List;

public class FloatBuoyRewardDialogActivity extends BaseDialogActivity implements GlobalFloatReceiveContract.View2 {
    private GlobalFloatReceiveContract.Presenter presenter;
    private FrameLayout progressLayout;
    private ProgressBar progressBar;
    private TextView receiveView;
    private ImageView closeView;
    private ValueAnimator loadingAnimator;
    private String sceneId;

    public static void startActivity(Context context, String rurl, boolean shakeSwitch, String sceneIdFloatAlert, String sceneId) {
        if (context != null) {
            Intent intent = new Intent(context, FloatBuoyRewardDialogActivity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("shakeSwitch", shakeSwitch);
            intent.putExtra("sceneIdFloatAlert", sceneIdFloatAlert);
            intent.putExtra("sceneId", sceneId);
            context.startActivity(intent);
        }
    }

    /**
     * These static wrappers let the callbacks holding only the activity close it, reach its
     * presenter, progress bar and animator, and answer the video's load or failure.
     */
    public static void close(FloatBuoyRewardDialogActivity activity) {
        if (activity.loadingAnimator != null) {
            activity.loadingAnimator.cancel();
        }
        activity.finish();
    }

    public static GlobalFloatReceiveContract.Presenter getPresenter(FloatBuoyRewardDialogActivity activity) {
        return activity.presenter;
    }

    public static ProgressBar getProgressBar(FloatBuoyRewardDialogActivity activity) {
        return activity.progressBar;
    }

    public static ValueAnimator getLoadingAnimator(FloatBuoyRewardDialogActivity activity) {
        return activity.loadingAnimator;
    }

    public static ValueAnimator setLoadingAnimator(FloatBuoyRewardDialogActivity activity, ValueAnimator loadingAnimator) {
        activity.loadingAnimator = loadingAnimator;
        return loadingAnimator;
    }

    public static void onVideoFailed(FloatBuoyRewardDialogActivity activity) {
        activity.resetView();
    }

    public static void onVideoLoaded(FloatBuoyRewardDialogActivity activity) {
        activity.loadingComplete();
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_luck_draw_activity_float_buoy_reward;
    }

    @Override
    public String getPath() {
        return "move_gift_pop";
    }

    @Override
    public List initPresenter() {
        presenter = new GlobalFloatReceivePresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        sceneId = getIntent().getStringExtra("sceneId");
        progressLayout = findViewById(R.id.fl_progress);
        progressBar = findViewById(R.id.pb_progressBar);
        receiveView = findViewById(R.id.tv_receive);
        closeView = findViewById(R.id.iv_close);
        // The hint tells the user a shake opens this gift too.
        findViewById(R.id.tv_shake_tips).setVisibility(getIntent().getBooleanExtra("shakeSwitch", false) ? View.VISIBLE : View.GONE);
        receiveView.setOnClickListener(v -> receive());
        closeView.setOnClickListener(v -> {
            AppSdk.getReportService().reportClick(new FloatBuoyCloseReportParams(this));
            close(this);
        });
        FrameLayout adLayout = findViewById(R.id.fl_ad);
        AppSdk.getAdService().loadFlowAd(true, false, getIntent().getStringExtra("sceneIdFloatAlert"), this, adLayout, new FloatBuoyVideoCallback(this));
        AppSdk.getAdService().preloadVideoAd(this, sceneId);
    }

    private void receive() {
        AppSdk.getReportService().reportClick(new FloatBuoyOpenReportParams(this));
        receiveView.setVisibility(View.INVISIBLE);
        closeView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        // Climbs to 90 over five seconds; FloatBuoyAnimatorListener then starts the 90-to-100 phase.
        loadingAnimator = ValueAnimator.ofInt(0, 90).setDuration(5000);
        loadingAnimator.addUpdateListener(new FloatBuoyProgressUpdater(this));
        loadingAnimator.addListener(new FloatBuoyAnimatorListener(this));
        loadingAnimator.start();
        progressLayout.postDelayed(() -> {
            if (!isFinishing()) {
                AppSdk.getAdService().showVideoAd(sceneId, this, new FloatBuoyRewardAdListener(this));
            }
        }, 1000);
    }

    /**
     * Stops whichever loading phase runs and fills the bar.
     */
    private void loadingComplete() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        progressBar.setProgress(100);
    }

    /**
     * Back to the state before receiving, so the user can try again or leave.
     */
    private void resetView() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        progressBar.setProgress(0);
        progressLayout.setVisibility(View.INVISIBLE);
        receiveView.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGlobalFloatReceive(GlobalFloatReceive bean) {
        // 更新缓存的UserInfo
        AppSdk.getAccountService().saveUserInfo(new Gson().toJson(bean.user));
        RewardDialogActivity.start(this, getPath(), "new_walk_move_gift_pop", bean.coin, bean.sceneId, "");
        finish();
    }

    @Override
    public void showGlobalFloatReceiveError(Throwable throwable) {
        ToastUtils.show(throwable.getMessage());
        // The popup closes itself a moment after a refused gift.
        progressLayout.postDelayed(new FloatBuoyCloseTask(this), 1000);
    }
}
