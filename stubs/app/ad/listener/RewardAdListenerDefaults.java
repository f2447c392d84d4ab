/*
 * Stands in for the ad SDK's default handling of reward video events
 * (app.ad.listener.RewardAdListenerDefaults): each event is logged.
 */
package app.ad.listener;

import android.util.Log;

public final class RewardAdListenerDefaults {

    private static final String TAG = "RewardAdListener";

    private RewardAdListenerDefaults() {
    }

    public static void onShow(RewardVideoAdListener listener) {
        Log.d(TAG, "show " + listener.getClass().getSimpleName());
    }

    public static void onRewardVerify(RewardVideoAdListener listener, boolean verified) {
        Log.d(TAG, "reward verify " + verified + " " + listener.getClass().getSimpleName());
    }
}
