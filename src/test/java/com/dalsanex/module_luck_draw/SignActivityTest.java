/*
 * Sign-in popup (job 2): opened by the home, tap, progress, reward video, patchSign, the "reward
 * is coming" popup and the reward screen; the refused sign-in, the video branches of
 * SignRewardAdListener and the auto-sign when the countdown reaches zero.
 */
package com.dalsanex.module_luck_draw;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsanex.module_luck_draw.ui.RewardActivity;
import com.dalsanex.module_luck_draw.ui.SignActivity;
import com.haoyunapp.wanplus_api.bean.luck_draw.SignDataBean;
import com.haoyunapp.wanplus_api.net.ApiHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.luckdraw.callbacks.SignRewardAdListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.dalsanex.module_luck_draw.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs SignActivity under Robolectric against the fresh backend that the Backend rule starts for
 * each test, so every test begins unsigned. The popup is launched either by the home screen or by
 * openSign from its captured intent. TestSupport.advance moves the fake main-looper clock so the
 * ad callbacks posted there run in order. waitFor polls until answers that travel over HTTP and an
 * io thread reach the main thread. The countdown test replaces RxJava's computation scheduler for
 * its duration and must restore it afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    /**
     * A throwaway launcher records the start intent, and started() picks it out of the
     * application's queue of started activities, skipping any others. The activity is then built
     * from that intent, so the sign data given here, with delayTime as its countdown seconds, is
     * what it reads.
     */
    private static SignActivity openSign(int delayTime) {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        SignActivity.start(launcher, "luck_draw", new SignDataBean("v", "full", "pic", "after", delayTime));
        return Robolectric.buildActivity(SignActivity.class, started(SignActivity.class)).setup().get();
    }

    /**
     * Checks the state a refusal, an aborted video or a failed video must restore: form visible,
     * progress hidden and reset to 0, close button visible.
     */
    private static void assertFormShown(SignActivity sign) {
        assertEquals(View.VISIBLE, sign.signLayout.getVisibility());
        assertEquals(View.INVISIBLE, sign.progressLayout.getVisibility());
        assertEquals(0, sign.progressBar.getProgress());
        assertEquals(View.VISIBLE, sign.closeView.getVisibility());
    }

    @Test
    public void homeOpensSignAndTapGrantsThePieceShownOnTheRewardScreen() {
        // The home screen starts the popup by itself once its index arrives over HTTP, so the
        // intent is polled for rather than expected at once. That index carries sign_delay_time 3,
        // which is the value checked below.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] intent = new Intent[1];
        // The one-element array lets the lambda keep the intent it found.
        TestSupport.waitFor("sign popup", () -> (intent[0] = started(SignActivity.class)) != null);
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, intent[0]).setup().get();
        assertEquals(3, sign.signData.delay_time);

        sign.signLayout.performClick();
        assertEquals(View.INVISIBLE, sign.signLayout.getVisibility());
        assertEquals(View.VISIBLE, sign.progressLayout.getVisibility());
        // One fake second runs every ad callback the tap posted, which fills the progress bar.
        TestSupport.advance(1000);   // the video plays, is verified, and patchSign goes out
        assertEquals(100, sign.progressBar.getProgress());
        TestSupport.waitFor("sign result", () -> sign.signResult != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());

        // Three more fake seconds take the flow from the reward popup to the started
        // RewardActivity. Its texts come from the piece the backend granted, for example the title
        // "1元现金红包" and "获得2号碎片".
        TestSupport.advance(3000);
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, started(RewardActivity.class)).setup().get();
        assertEquals(sign.signResult.item.title, ((TextView) reward.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(sign.signResult.item.bonus_msg, ((TextView) reward.findViewById(R.id.tv_desc)).getText().toString());
        assertTrue(sign.isFinishing());
        // The backend now reports is_sign "1", because its sign date is today.
        assertEquals("1", ApiHelper.getRequest().luckDrawIndex().blockingFirst().is_sign);
    }

    @Test
    public void refusedSignAndFailedOrAbortedVideoResetTheForm() {
        // Signing directly first makes the app's own patchSign get refusal 1001, whose message the
        // app shows as a toast.
        ApiHelper.getRequest().patchSign().blockingFirst();   // already signed today
        SignActivity sign = openSign(0);

        sign.signLayout.performClick();
        TestSupport.advance(1000);
        TestSupport.waitFor("refusal toast", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertFormShown(sign);

        // Success without a verified reward: abort toast, no request, form back.
        sign.signLayout.performClick();
        // The listener is driven by hand rather than through the ad service, which always
        // verifies, so a false verify can be reached.
        SignRewardAdListener aborted = new SignRewardAdListener(sign);
        // onLoaded alone already fills the progress to 100.
        aborted.onLoaded();
        assertEquals(100, sign.progressBar.getProgress());
        aborted.onRewardVerify(false);
        aborted.onSuccess();
        assertEquals(sign.getString(R.string.lib_common_reward_video_abort_tips), ShadowToast.getTextOfLatestToast());
        assertFormShown(sign);

        sign.signLayout.performClick();
        // An error without any load still resets the form.
        new SignRewardAdListener(sign).onError();
        assertEquals(sign.getString(R.string.lib_common_reward_video_failed_tips), ShadowToast.getTextOfLatestToast());
        assertFormShown(sign);
    }

    /** Moves the countdown's (virtual) clock on and runs what it posted to the main looper. */
    static void tick(TestScheduler clock, long millis) {
        // A TestScheduler only emits when its time is moved. The countdown's UI updates are posted
        // to the main looper, hence the advance(0) after it.
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        TestSupport.advance(0);
    }

    /*
     * intervalRange runs on a real executor, which @Config(instrumentedPackages = "io.reactivex")
     * does not move (tried: the text stayed at 3), so its computation scheduler is swapped for
     * RxJava's TestScheduler here.
     */
    @Test
    public void countdownSignsByItselfAtZero() {
        TestScheduler clock = new TestScheduler();
        // This is set before openSign, so the countdown's interval subscribes on this clock and no
        // real time passes.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            SignActivity sign = openSign(3);
            // Time 0 fires the first emission: 3.
            tick(clock, 0);
            assertEquals("3秒后自动领取", sign.countdownView.getText().toString());
            // Emissions at 1000 and 2000 ms show 2, then 1.
            tick(clock, 2000);
            assertEquals("1秒后自动领取", sign.countdownView.getText().toString());
            assertEquals(View.VISIBLE, sign.signLayout.getVisibility());
            // At 3000 ms the count reaches zero: the countdown is hidden and the form switches to
            // progress, as a tap would.
            tick(clock, 1000);
            assertEquals(View.GONE, sign.countdownView.getVisibility());
            assertEquals(View.INVISIBLE, sign.signLayout.getVisibility());
            // From here the same video-then-patchSign path as a tap runs.
            TestSupport.advance(1000);
            TestSupport.waitFor("sign result", () -> sign.signResult != null);
            assertNotNull(sign.signResult.item.title);
        } finally {
            // Restoring in finally keeps a failed assertion from leaving the swapped scheduler to
            // later tests in the same JVM.
            RxJavaPlugins.reset();
        }
    }
}
