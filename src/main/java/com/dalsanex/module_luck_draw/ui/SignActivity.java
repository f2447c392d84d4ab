/*
 * Sign-in dialog that plays a rewarded video and then hands the sign result to the reward screen.
 * initView reads the SignDataBean and starts either an auto-sign countdown or a three-second delay
 * before the close button appears. Signing hides the form, runs a progress animation and shows the
 * video a second later. The presenter answers through showSignResult or showSignError. A result is
 * shown as a popup, and three seconds later the reward screen opens, or it waits for onResume
 * through pendingJump.
 */
package com.dalsanex.module_luck_draw.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.haoyunapp.lib_base.base.BaseDialogActivity;
import com.haoyunapp.lib_common.widget.RewardIsComingPopWindow;
import com.haoyunapp.wanplus_api.bean.luck_draw.SignDataBean;
import com.haoyunapp.wanplus_api.bean.luck_draw.SignResultBean;
import com.dalsanex.module_luck_draw.R;

import app.luckdraw.callbacks.SignAdListener;
import app.luckdraw.callbacks.SignAdStateListener;
import app.luckdraw.callbacks.SignAnimatorListener;
import app.luckdraw.callbacks.SignProgressUpdater;
import app.luckdraw.callbacks.SignReportParams;
import app.luckdraw.callbacks.SignRewardAdListener;
import app.luckdraw.contract.SignContract;
import app.luckdraw.presenter.SignPresenter;
import app.common.base.mvp.AppManager;
import app.base.common.service.AppSdk;
import app.common.base.util.LogUtils;
import app.common.base.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SignActivity extends BaseDialogActivity implements SignContract.View2 {
    public FrameLayout progressLayout;
    public ProgressBar progressBar;
    public LinearLayout signLayout;
    public TextView countdownView;
    /**
     * Handle of whichever timer initView started; startSign releases it once and clears it.
     */
    public Disposable countdownDisposable;
    public ImageView closeView;
    public ValueAnimator loadingAnimator;
    public SignDataBean signData;
    /**
     * Set when a result arrived while the screen was not really shown; onResume then opens the
     * reward screen.
     */
    public boolean pendingJump;
    public SignContract.Presenter presenter;
    public SignResultBean signResult;

    public static ProgressBar getProgressBar(SignActivity activity) {
        return activity.progressBar;
    }

    public static ValueAnimator getLoadingAnimator(SignActivity activity) {
        return activity.loadingAnimator;
    }

    /**
     * These static wrappers let code holding only the activity complete or reset the progress
     * display and reach the animator and presenter.
     */
    public static void finishLoading(SignActivity activity) {
        activity.loadingComplete();
    }

    public static void resetViews(SignActivity activity) {
        activity.resetView();
    }

    public static SignContract.Presenter getPresenter(SignActivity activity) {
        return activity.presenter;
    }

    public static ValueAnimator setLoadingAnimator(SignActivity activity, ValueAnimator loadingAnimator) {
        activity.loadingAnimator = loadingAnimator;
        return loadingAnimator;
    }

    public static void start(Context context, String path, SignDataBean signDataBean) {
        if (context != null) {
            Intent intent = new Intent(context, SignActivity.class);
            intent.putExtra("rurl", path);
            intent.putExtra("signDataBean", signDataBean);
            context.startActivity(intent);
        }
    }

    /**
     * Stops the animation and forces the bar to 100, unless it is already at or above 100.
     */
    private void loadingComplete() {
        if (this.loadingAnimator != null) {
            this.loadingAnimator.cancel();
        }
        if (this.progressBar.getProgress() >= 100) {
            return;
        }
        this.progressBar.setProgress(100);
    }

    /**
     * Runs from a tap on the sign form or when the countdown reaches zero. The null check makes
     * the timer release happen only once, and it applies to the short close-button timer too.
     */
    private void startSign() {
        AppSdk.getReportService().reportClick(new SignReportParams(this));
        if (this.countdownDisposable != null) {
            this.countdownDisposable.dispose();
            this.countdownDisposable = null;
            this.countdownView.setVisibility(View.GONE);
        }
        this.signLayout.setVisibility(View.INVISIBLE);
        this.closeView.setVisibility(View.GONE);
        startLoadingAnimator();
        // The video ad is shown one second after loading starts. The close button reappears after
        // ten seconds, so the user can always leave.
        this.progressLayout.postDelayed(() -> AppSdk.getAdService().showVideoAd(this.signData.signVideoSceneId, this, new SignRewardAdListener(this)), 1000);
        this.progressLayout.postDelayed(() -> this.closeView.setVisibility(View.VISIBLE), 10000);
    }

    private void jumpToReward() {
        RewardActivity.start(this, getPath(), "high_signed", this.signResult.item);
        finish();
    }

    /**
     * Puts the screen back in its pre-sign state: empty hidden progress, with the form and close
     * button visible, so signing can be retried.
     */
    private void resetView() {
        if (this.loadingAnimator != null) {
            this.loadingAnimator.cancel();
        }
        this.progressBar.setProgress(0);
        this.progressLayout.setVisibility(View.INVISIBLE);
        this.closeView.setVisibility(View.VISIBLE);
        this.signLayout.setVisibility(View.VISIBLE);
    }

    private void startLoadingAnimator() {
        this.progressLayout.setVisibility(View.VISIBLE);
        // Climbs only to 90 over five seconds; loadingComplete supplies the last step to 100.
        this.loadingAnimator = ValueAnimator.ofInt(0, 90).setDuration(5000L);
        this.loadingAnimator.addUpdateListener(new SignProgressUpdater(this));
        this.loadingAnimator.addListener(new SignAnimatorListener(this));
        this.loadingAnimator.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_luck_draw_activity_sign;
    }

    @Override
    public String getPath() {
        return "sign";
    }

    @Override
    public List initPresenter() {
        // The presenter is kept in a field for getPresenter and also returned as the single
        // presenter of this screen.
        this.presenter = new SignPresenter();
        return Collections.singletonList(this.presenter);
    }

    @Override
    public void initView() {
        this.signData = getIntent().getParcelableExtra("signDataBean");
        // Without sign data no scene ids exist, so the screen closes at once.
        if (this.signData == null) {
            finish();
            return;
        }
        this.progressLayout = findViewById(R.id.fl_progress);
        this.progressBar = findViewById(R.id.pb_progressBar);
        this.progressLayout.setVisibility(View.INVISIBLE);
        this.signLayout = findViewById(R.id.ll_sign);
        this.countdownView = findViewById(R.id.tv_countdown);
        this.signLayout.setOnClickListener(view -> startSign());
        int delayTime = this.signData.delay_time;
        if (delayTime > 0) {
            this.countdownView.setVisibility(View.VISIBLE);
            // Each tick l gives left = delayTime - l. With delay_time 3, l values 0, 1 and 2 show
            // 3, 2 and 1, and l of 3 hides the text and signs automatically. A negative left does
            // nothing.
            this.countdownDisposable = Observable.intervalRange(0L, delayTime + 1, 0L, 1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
                long left = delayTime - l;
                LogUtils.d(" ======= 正在倒计时 " + l + " " + left);
                if (left > 0) {
                    this.countdownView.setText(getString(R.string.module_luck_draw_auto_receive_award, String.valueOf(left)));
                } else if (left == 0) {
                    this.countdownView.setVisibility(View.GONE);
                    startSign();
                }
            });
        } else {
            this.countdownView.setVisibility(View.GONE);
            // With no delay there is no countdown; the close button only appears after three
            // seconds.
            this.countdownDisposable = Observable.timer(3000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
                LogUtils.d(" ======= 计时3秒结束 ========");
                this.closeView.setVisibility(View.VISIBLE);
            });
        }
        LinearLayout ll_ad = findViewById(R.id.ll_ad);
        AppSdk.getAdService().showFlowAd(this.signData.signFlowSceneId, this, ll_ad, new SignAdListener(this));
        // The close view is looked up after the timers are set, which works because their
        // callbacks run later.
        this.closeView = findViewById(R.id.iv_close);
        this.closeView.setOnClickListener(view -> {
            // The close-scene video is shown on the current top activity from AppManager,
            // because this activity finishes right after.
            AppSdk.getAdService().showVideoAd(this.signData.signCloseFullSceneId, AppManager.getInstance().getActivity(), new SignAdStateListener(this));
            finish();
        });
        // Preloads the sign video that startSign will show.
        AppSdk.getAdService().preloadVideoAd(this, this.signData.signVideoSceneId);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.pendingJump) {
            jumpToReward();
        }
    }

    @Override
    public void showSignError(Throwable t) {
        ToastUtils.show(t.getMessage());
        resetView();
    }

    @Override
    public void showSignResult(SignResultBean bean) {
        // Sets the scene id on the reward bean so the reward screen's flow ad uses the
        // sign-complete scene.
        bean.item.sceneIdPatchBonusAfterClose = this.signData.signCompleteFlowSceneId;
        this.signResult = bean;
        PopupWindow popWindow = RewardIsComingPopWindow.create(this);
        // The x offset centres the popup under the progress area: a width of 600 and a popup width
        // of 200 give 300 - 100 = 200.
        popWindow.showAsDropDown(this.progressLayout, (this.progressLayout.getWidth() / 2) - (popWindow.getContentView().getMeasuredWidth() / 2), 0, Gravity.CENTER);
        // After three seconds the reward screen opens only if this screen is really shown;
        // otherwise the jump is deferred to onResume.
        this.progressLayout.postDelayed(() -> {
            if (isRealShow()) {
                jumpToReward();
            } else {
                this.pendingJump = true;
            }
        }, 3000);

    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }
}
