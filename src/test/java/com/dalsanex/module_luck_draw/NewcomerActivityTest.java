/*
 * Newcomer gift (job 3): opened by the home, tap, reward video, fetchFirstPatchBonus and the list
 * of pieces won; the refused second gift and a failed video reset the popup; the countdown claims
 * by itself at zero.
 */
package com.dalsanex.module_luck_draw;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalsanex.module_luck_draw.ui.NewcomerActivity;
import com.dalsanex.module_luck_draw.ui.NewcomerRewardActivity;
import com.haoyunapp.wanplus_api.bean.luck_draw.LuckDrawIndexBean;
import com.haoyunapp.wanplus_api.bean.luck_draw.NewcomerDataBean;
import com.haoyunapp.wanplus_api.net.ApiHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import app.luckdraw.callbacks.NewcomerRewardAdCallback;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.dalsanex.module_luck_draw.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewcomerActivityTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    /**
     * A plain launcher activity only gives launch() a context; the popup is then built from the
     * intent that started() returns, so it gets the extras launch() set, with delayTime as the
     * countdown seconds.
     */
    private static NewcomerActivity openNewcomer(int delayTime) {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        NewcomerActivity.launch(launcher, "luck_draw", new NewcomerDataBean("v", "close", "pic", "after", delayTime));
        return Robolectric.buildActivity(NewcomerActivity.class, started(NewcomerActivity.class)).setup().get();
    }

    /**
     * This is the state of a popup that can be claimed again: the receive button is shown, the
     * progress is hidden and back at 0, and close is visible.
     */
    private static void assertReceiveShown(Activity newcomer) {
        assertEquals(View.VISIBLE, newcomer.findViewById(R.id.ll_receive).getVisibility());
        assertEquals(View.INVISIBLE, newcomer.findViewById(R.id.fl_progress).getVisibility());
        assertEquals(0, NewcomerActivity.getProgressBar((NewcomerActivity) newcomer).getProgress());
        assertEquals(View.VISIBLE, newcomer.findViewById(R.id.iv_close).getVisibility());
    }

    @Test
    public void homeOpensGiftAndTapListsThePiecesWon() {
        // Only the home is started; the test then waits for the home to start the newcomer popup
        // by itself.
        Robolectric.buildActivity(MainActivity.class).setup();
        // A one-element array lets the lambda below store the intent it finds, since a lambda
        // cannot assign a local variable.
        Intent[] intent = new Intent[1];
        TestSupport.waitFor("newcomer popup", () -> (intent[0] = started(NewcomerActivity.class)) != null);
        NewcomerActivity newcomer = Robolectric.buildActivity(NewcomerActivity.class, intent[0]).setup().get();

        newcomer.findViewById(R.id.ll_receive).performClick();
        // The progress frame appears as soon as the tap starts the reward video.
        assertEquals(View.VISIBLE, newcomer.findViewById(R.id.fl_progress).getVisibility());
        TestSupport.advance(1000);   // the video plays and the gift is fetched
        // The popup finishes once the gift has been fetched, and NewcomerRewardActivity has been
        // started by then.
        TestSupport.waitFor("gift result", newcomer::isFinishing);
        NewcomerRewardActivity reward = Robolectric.buildActivity(NewcomerRewardActivity.class,
                started(NewcomerRewardActivity.class)).setup().get();
        // Runs the pending tasks so the reward list lays out its rows before they are counted.
        TestSupport.advance(0);
        RecyclerView list = reward.findViewById(R.id.rv_reward);
        // There are three rows, one for each piece won, and each names a 0.3 yuan cash red packet
        // and a piece numbered 1 to 4.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("0.3元现金红包", ((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
            assertTrue(((TextView) list.getChildAt(i).findViewById(R.id.tv_desc)).getText().toString().matches("获得[1-4]号碎片"));
        }

        // The backend granted three different pieces of item 1 and the gift only once.
        LuckDrawIndexBean index = ApiHelper.getRequest().luckDrawIndex().blockingFirst();
        assertEquals("1", index.is_new);
        // The array is cloned before sorting so the bean's own order stays as it was; a sorted [0,
        // 1, 1, 1] means three pieces held once each and one still missing.
        int[] pieces = index.item_list.get(0).patch_list.clone();
        Arrays.sort(pieces);
        assertEquals("[0, 1, 1, 1]", Arrays.toString(pieces));
    }

    @Test
    public void refusedGiftAndFailedVideoResetThePopup() {
        // Claiming the gift on the backend first makes the popup's own claim come back refused.
        ApiHelper.getRequest().firstPatchBonus(ApiHelper.getText(Collections.singletonMap("item_id", 1)))
                .blockingFirst();   // the gift was already taken
        NewcomerActivity newcomer = openNewcomer(0);

        newcomer.findViewById(R.id.ll_receive).performClick();
        TestSupport.advance(1000);
        TestSupport.waitFor("refusal toast", () -> "新人礼包已经领取过了".equals(ShadowToast.getTextOfLatestToast()));
        assertReceiveShown(newcomer);

        newcomer.findViewById(R.id.ll_receive).performClick();
        // The video callback is driven by hand here: onLoaded fills the progress to 100, and
        // onError shows the failure toast and resets the popup without finishing it.
        NewcomerRewardAdCallback video = new NewcomerRewardAdCallback(newcomer);
        video.onLoaded();
        assertEquals(100, NewcomerActivity.getProgressBar(newcomer).getProgress());
        video.onError();
        assertEquals(newcomer.getString(R.string.lib_common_reward_video_failed_tips), ShadowToast.getTextOfLatestToast());
        assertReceiveShown(newcomer);
        assertFalse(newcomer.isFinishing());
    }

    /* The countdown's intervalRange is moved with TestScheduler; see SignActivityTest. */
    @Test
    public void countdownClaimsByItselfAtZero() {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler lookup now returns the TestScheduler, so the countdown only
        // moves when tick advances the clock; the finally block restores the default schedulers
        // for later tests.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            NewcomerActivity newcomer = openNewcomer(3);
            TextView countdown = newcomer.findViewById(R.id.tv_countdown);
            // After 2 of the 3 seconds, one second is left and the receive button can still be
            // tapped.
            SignActivityTest.tick(clock, 2000);
            assertEquals("1秒后自动领取", countdown.getText().toString());
            assertEquals(View.VISIBLE, newcomer.findViewById(R.id.ll_receive).getVisibility());
            // At zero the countdown is hidden and the receive button goes invisible, because the
            // claim has started without a tap.
            SignActivityTest.tick(clock, 1000);
            assertEquals(View.GONE, countdown.getVisibility());
            assertEquals(View.INVISIBLE, newcomer.findViewById(R.id.ll_receive).getVisibility());
            TestSupport.advance(1000);
            TestSupport.waitFor("gift result", newcomer::isFinishing);
            assertNotNull(started(NewcomerRewardActivity.class));
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
