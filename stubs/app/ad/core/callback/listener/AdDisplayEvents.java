/*
 * Stands in for the ad SDK's shared hub of show and reward-verify events
 * (app.ad.core.callback.listener.AdDisplayEvents). Nothing subscribes in the stand-in: each event
 * is logged with its source.
 */
package app.ad.core.callback.listener;

import android.util.Log;

public final class AdDisplayEvents {

    private static final String TAG = "AdDisplayEvents";

    private AdDisplayEvents() {
    }

    public static void notifyShow(AdListener source) {
        Log.d(TAG, "show " + source.getClass().getSimpleName());
    }

    public static void notifyRewardVerify(AdListener source, boolean verified) {
        Log.d(TAG, "reward verify " + verified + " " + source.getClass().getSimpleName());
    }
}
