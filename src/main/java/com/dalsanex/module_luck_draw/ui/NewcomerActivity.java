/*
 * Shows the newcomer gift popup opened from the lucky-draw screen, with a flow ad, a receive
 * button and a close button that plays a video ad on the way out. initView reads the
 * NewcomerDataBean from the intent. A positive delay_time starts a visible countdown that claims
 * the reward when it reaches zero; otherwise a timed callback reveals the close button.
 * receiveReward is the single path to claiming: it swaps the receive button for a progress bar and
 * plays the reward video after one second. The presenter answers through showNewcomerResult, which
 * opens NewcomerRewardActivity, or showNewcomerError, which restores the buttons.
 */
package com.dalsanex.module_luck_draw.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.haoyunapp.lib_base.base.BaseActivity;
import com.haoyunapp.wanplus_api.bean.luck_draw.NewcomerDataBean;
import com.haoyunapp.wanplus_api.bean.luck_draw.NewcomerResultBean;
import com.dalsanex.module_luck_draw.R;

import app.common.base.mvp.AppManager;
import app.base.common.service.AppSdk;
import app.base.common.service.WebUtils;
import app.common.base.util.ToastUtils;
import app.common.base.util.ClickUtils;
import app.common.base.util.LogUtils;
import app.base.web.config.AppHelper;
import app.luckdraw.contract.NewcomerContract;
import app.luckdraw.presenter.FirstPatchBonusPresenter;
import app.luckdraw.callbacks.NewcomerCloseReportParams;
import app.luckdraw.callbacks.NewcomerAdCallback;
import app.luckdraw.callbacks.NewcomerVideoCallback;
import app.luckdraw.callbacks.NewcomerPageReportParams;
import app.luckdraw.callbacks.NewcomerRewardAdCallback;
import app.luckdraw.callbacks.NewcomerProgressUpdater;
import app.luckdraw.callbacks.NewcomerProgressAnimListener;
import app.luckdraw.callbacks.CloseButtonReportParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewcomerActivity extends BaseActivity implements NewcomerContract.View2 {
    private NewcomerContract.Presenter presenter;

    private FrameLayout progressLayout;
    private LinearLayout receiveLayout;
    private TextView countdownText;
    private ProgressBar progressBar;
    private ImageView closeButton;

    private NewcomerDataBean dataBean;
    private ValueAnimator loadingAnimator;
    private Disposable countdownSubscription;
    /**
     * Runs the delayed steps of receiveReward; whatever is still pending is dropped in onDestroy.
     */
    private final Handler handler = new Handler();

    /**
     * Makes reportTimeout send its report once per activity, although the timer, the ten-second
     * delay in receiveReward and resetView can each reveal the close button.
     */
    private boolean reportSent = false;

    /**
     * These static wrappers let the ad and animation callbacks, which hold only the activity,
     * reach the progress bar, the animator and the presenter, and complete or reset the loading.
     */
    public static ProgressBar getProgressBar(NewcomerActivity activity) {
        return activity.progressBar;
    }

    public static ValueAnimator getLoadingAnimator(NewcomerActivity activity) {
        return activity.loadingAnimator;
    }

    public static ValueAnimator setLoadingAnimator(NewcomerActivity activity, ValueAnimator loadingAnimator) {
        activity.loadingAnimator = loadingAnimator;
        return loadingAnimator;
    }

    public static NewcomerContract.Presenter getPresenter(NewcomerActivity activity) {
        return activity.presenter;
    }

    public static void completeLoadingOf(NewcomerActivity activity) {
        activity.loadingComplete();
    }

    public static void resetViewOf(NewcomerActivity activity) {
        activity.resetView();
    }

    /**
     * A null context opens nothing; the extra keys must match the ones initView and the base class
     * read.
     */
    public static void launch(Context context, String rUrl, NewcomerDataBean dataBean) {
        if (context != null) {
            Intent intent = new Intent(context, NewcomerActivity.class);
            intent.putExtra("rurl", rUrl);
            intent.putExtra("newcomerDataBean", dataBean);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_luck_draw_activity_newcomer;
    }

    @Override
    public void initView() {
        // The screen cannot work without the data bean, so it finishes at once when the extra is
        // missing.
        dataBean = getIntent().getParcelableExtra("newcomerDataBean");
        if (dataBean == null) {
            finish();
            return;
        }

        progressLayout = findViewById(R.id.fl_progress);
        progressBar = findViewById(R.id.pb_progressBar);

        progressLayout.setVisibility(View.INVISIBLE);

        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(v -> {
            // Closing reports the click, plays the close video on the activity AppManager gives
            // as top, and finishes this one without waiting for the ad.
            AppSdk.getReportService().reportClick(new NewcomerCloseReportParams(NewcomerActivity.this));
            AppSdk.getAdService().showVideoAd(dataBean.newcomerCloseFullSceneId, AppManager.getInstance().getActivity(),
                    new NewcomerAdCallback(NewcomerActivity.this));
            finish();
        });

        receiveLayout = findViewById(R.id.ll_receive);
        countdownText = findViewById(R.id.tv_countdown);
        // remainTime is delayTime minus the value received. With delay_time 3, the values 0, 1 and
        // 2 show 3, 2 and 1, and the value 3 gives 0, which hides the text and claims the reward
        // automatically.
        if (dataBean.delay_time > 0) {
            countdownText.setVisibility(View.VISIBLE);
            final int delayTime = dataBean.delay_time;
            countdownSubscription = Observable.intervalRange(0L, delayTime + 1, 0L, 1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        long remainTime = delayTime - aLong;
                        LogUtils.d(" ======= 正在倒计时 " + aLong + " " + remainTime);
                        if (remainTime > 0) {
                            countdownText.setText(getString(R.string.module_luck_draw_auto_receive_award, String.valueOf(remainTime)));
                        } else if (remainTime == 0) {
                            countdownText.setVisibility(View.GONE);
                            receiveReward();
                        }
                    });
        } else {
            countdownText.setVisibility(View.GONE);
            // Without a delay there is no auto-claim; the callback only reveals the close button
            // and sends the close-shown report.
            countdownSubscription = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        LogUtils.d(" ======= 计时3秒结束 ========");
                        closeButton.setVisibility(View.VISIBLE);
                        reportTimeout();
                    });
        }
        // Disposed with the activity, so a timer still running then claims nothing.
        addDisposable(countdownSubscription);

        receiveLayout.setOnClickListener(v -> {
            // A manual tap disposes the countdown and clears the field before claiming, so the
            // same check in receiveReward then finds it null.
            if (countdownSubscription != null) {
                countdownSubscription.dispose();
                countdownSubscription = null;

                countdownText.setVisibility(View.GONE);
            }

            receiveReward();
        });

        TextView rulesText = findViewById(R.id.tv_rules);
        rulesText.setOnClickListener(
                v -> WebUtils.openWebPage(AppHelper.getRulesUrl(), "", getRUrl()));

        FrameLayout adLayout = findViewById(R.id.fl_ad);
        // Loads the flow ad into fl_ad and preloads the reward video that receiveReward later
        // shows with the same scene id.
        AppSdk.getAdService().loadFlowAd(true, false, dataBean.newcomerFlowSceneId, this, adLayout, new NewcomerVideoCallback(this));
        AppSdk.getAdService().preloadVideoAd(this, dataBean.newcomerVideoSceneId);

        // Starts with the receive button visible and the progress area hidden.
        setLoadingState(false);
    }

    /**
     * The progress area and the receive button are mutually exclusive: whichever one is shown, the
     * other is made invisible.
     */
    private void setLoadingState(boolean isLoading) {
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            receiveLayout.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            progressLayout.setVisibility(View.INVISIBLE);
            receiveLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public List initPresenter() {
        presenter = new FirstPatchBonusPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void showNewcomerError(Throwable throwable) {
        ToastUtils.show(throwable.getMessage());

        // After an error the progress is cleared and the receive and close buttons come back, so
        // the user can try again or leave.
        resetView();
    }

    @Override
    public void showNewcomerResult(NewcomerResultBean newcomerResultBean) {
        // Copies the complete-flow scene id onto the result so the reward screen loads that ad,
        // then closes this popup.
        newcomerResultBean.flowSceneId = dataBean.newcomerCompleteFlowSceneId;

        NewcomerRewardActivity.launch(this, getPath(), newcomerResultBean);
        finish();
    }

    @Override
    public String getPath() {
        return "new_gift";
    }

    private void receiveReward() {
        // Both the countdown and the tap lead here; a repeat within ClickUtils' window, keyed on
        // this activity's hash code, returns early so the video is not requested twice.
        if (ClickUtils.isFastClick(this.hashCode())) {
            return;
        }

        AppSdk.getReportService().reportClick(new NewcomerPageReportParams(this));

        if (countdownSubscription != null) {
            countdownSubscription.dispose();
            countdownSubscription = null;

            countdownText.setVisibility(View.GONE);
        }

        // Both buttons are hidden while loading, so nothing else can be tapped until the close
        // button returns.
        receiveLayout.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.GONE);

        startLoadingAnimator();

        // The reward video is shown one second after the progress bar starts. Ten seconds after
        // the claim, the close button comes back and the close-shown report is sent, whatever the
        // ad result, unless the popup is destroyed by then.
        handler.postDelayed(
                () -> AppSdk.getAdService().showVideoAd(dataBean.newcomerVideoSceneId, this, new NewcomerRewardAdCallback(this)),
                1000);
        handler.postDelayed(
                () -> {
                    closeButton.setVisibility(View.VISIBLE);
                    reportTimeout();
                }, 10000);
    }

    private void startLoadingAnimator() {
        setLoadingState(true);

        // Runs from 0 to 90 over five seconds, so the bar never reaches 100 by itself.
        loadingAnimator = ValueAnimator.ofInt(0, 90)
                .setDuration(5000);

        loadingAnimator.addUpdateListener(new NewcomerProgressUpdater(this));
        loadingAnimator.addListener(new NewcomerProgressAnimListener(this));

        loadingAnimator.start();
    }

    private void loadingComplete() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }

        if (progressBar.getProgress() >= 100) {
            return;
        }

        progressBar.setProgress(100);
    }

    private void reportTimeout() {
        if (reportSent) return;

        reportSent = true;

        AppSdk.getReportService().reportClick(new CloseButtonReportParams(this));
    }

    private void resetView() {
        // Stops the progress animation, zeroes the bar, reveals the close button with its one-time
        // report, and returns the receive button.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }

        progressBar.setProgress(0);
        closeButton.setVisibility(View.VISIBLE);

        reportTimeout();

        setLoadingState(false);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The back key does nothing, so the popup can only be left through the close button or a
     * claimed result.
     */
    @Override
    public void onBackPressed() {
    }
}
