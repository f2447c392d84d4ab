/*
 * Float buoy (job 9): the home shows the buoy after the float config, a tap opens the gift popup,
 * receiving plays the reward video, globalFloatReceive saves the user info and the coins show;
 * an aborted or failed video restores the receive button; a shake opens the popup once per event.
 */
package com.dalsanex.module_luck_draw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsanex.module_luck_draw.ui.FloatBuoyRewardDialogActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.haoyunapp.lib_base.widget.RewardDialogActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import app.common.base.util.SpUtils;
import app.luckdraw.callbacks.FloatBuoyRewardAdListener;
import static com.dalsanex.module_luck_draw.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric records each startActivity call without launching the activity. Each test therefore
 * reads the recorded intent through TestSupport.started and builds the next screen from it by
 * hand.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatBuoyTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    /**
     * This is the idle state that both video outcomes must bring the gift popup back to: the
     * receive button shown, the progress frame INVISIBLE, the progress bar back at 0 and the close
     * icon shown again.
     */
    private static void assertReceiveShown(Activity popup) {
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_receive).getVisibility());
        assertEquals(View.INVISIBLE, popup.findViewById(R.id.fl_progress).getVisibility());
        assertEquals(0, ((ProgressBar) popup.findViewById(R.id.pb_progressBar)).getProgress());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.iv_close).getVisibility());
    }

    @Test
    public void buoyTapReceivesCoinsSavedAndShown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View buoy = main.findViewById(R.id.iv_floatBuoy);
        // The buoy only turns VISIBLE once the float config has arrived, so the test polls for it
        // rather than checking right after setup.
        TestSupport.waitFor("float buoy", () -> buoy.getVisibility() == View.VISIBLE);
        buoy.performClick();
        FloatBuoyRewardDialogActivity popup = Robolectric.buildActivity(FloatBuoyRewardDialogActivity.class,
                started(FloatBuoyRewardDialogActivity.class)).setup().get();
        // Opened by a tap, the popup hides the shake tip. The third test starts it with true as
        // the third argument and expects the tip VISIBLE.
        assertEquals(View.GONE, popup.findViewById(R.id.tv_shake_tips).getVisibility());

        popup.findViewById(R.id.tv_receive).performClick();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.fl_progress).getVisibility());
        TestSupport.advance(1000);   // the video plays and the coins are claimed
        // A one-element array is used because the lambda below may only capture effectively final
        // locals, yet it must hand the found intent back.
        Intent[] intent = new Intent[1];
        TestSupport.waitFor("coins popup", () -> (intent[0] = started(RewardDialogActivity.class)) != null);
        // The amount comes from the intent extra, and the check below compares it with the coin
        // field saved under sp_user_info.
        String coin = intent[0].getStringExtra("coin");
        JsonObject user = JsonParser.parseString((String) SpUtils.get(main, "sp_user_info", "")).getAsJsonObject();
        assertEquals(coin, user.get("coin").getAsString());   // the first claim: all coins held

        RewardDialogActivity reward = Robolectric.buildActivity(RewardDialogActivity.class, intent[0]).setup().get();
        // The coins screen prefixes the amount with + and appends 金币, so a coin extra of 100 reads
        // +100金币.
        assertEquals("+" + coin + "金币", ((TextView) reward.findViewById(R.id.tv_coin)).getText().toString());
        // The gift popup has closed on its own by the time the coins screen has been started.
        assertTrue(popup.isFinishing());
    }

    @Test
    public void shakeOpensTheGiftPopupOncePerEvent() {
        // sendSensorEventToListeners only reaches listeners registered on this shadow
        // SensorManager, so the accelerometer is added to it before the home is set up.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // The shake switch is stored before MainActivity starts; with it at "0" the test expects a
        // shake to open the popup.
        SpUtils.put(RuntimeEnvironment.getApplication(), "sp_shake_switch", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View buoy = main.findViewById(R.id.iv_floatBuoy);
        TestSupport.waitFor("float buoy", () -> buoy.getVisibility() == View.VISIBLE);

        // Two axes past the threshold in one event.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{30, -30, 5}).build());
        // The first started() finds the popup start and the second finds none. x at 30 and y at
        // -30 both cross the threshold, yet the one event opens the popup only once.
        assertNotNull(started(FloatBuoyRewardDialogActivity.class));
        assertNull(started(FloatBuoyRewardDialogActivity.class));
    }

    @Test
    public void abortedOrFailedVideoRestoresTheReceiveButton() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the popup straight from a bare activity rather than through the buoy, passing
        // true as the third argument.
        FloatBuoyRewardDialogActivity.startActivity(launcher, "luck_draw", true, "float_alert_pic", "float_video");
        FloatBuoyRewardDialogActivity popup = Robolectric.buildActivity(FloatBuoyRewardDialogActivity.class,
                started(FloatBuoyRewardDialogActivity.class)).setup().get();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_shake_tips).getVisibility());

        popup.findViewById(R.id.tv_receive).performClick();
        // The listener is built on the popup and its callbacks are called by hand, so the test
        // chooses each video outcome.
        FloatBuoyRewardAdListener video = new FloatBuoyRewardAdListener(popup);
        video.onLoaded();
        // onLoaded fills the progress bar to 100, which the abort path must bring back to 0.
        assertEquals(100, ((ProgressBar) popup.findViewById(R.id.pb_progressBar)).getProgress());
        video.onSuccess();   // no verified reward
        assertEquals(popup.getString(R.string.lib_common_reward_video_abort_tips), ShadowToast.getTextOfLatestToast());
        assertReceiveShown(popup);

        // A second tap puts the popup back into loading before the failure path is tried with a
        // fresh listener.
        popup.findViewById(R.id.tv_receive).performClick();
        new FloatBuoyRewardAdListener(popup).onError();
        assertEquals(popup.getString(R.string.lib_common_reward_video_failed_tips), ShadowToast.getTextOfLatestToast());
        assertReceiveShown(popup);
        // After both outcomes the popup stays open, with the receive button ready again.
        assertFalse(popup.isFinishing());
    }
}
