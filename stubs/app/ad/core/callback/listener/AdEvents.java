/*
 * Stands in for the ad SDK's shared hub of load, success, error and close events
 * (app.ad.core.callback.listener.AdEvents). Nothing subscribes in the stand-in: each event is
 * logged with its source.
 */
package app.ad.core.callback.listener;

import android.util.Log;

public final class AdEvents {

    private static final String TAG = "AdEvents";

    private AdEvents() {
    }

    public static void notifyLoaded(Object source) {
        Log.d(TAG, "loaded " + source.getClass().getSimpleName());
    }

    public static void notifySuccess(Object source) {
        Log.d(TAG, "success " + source.getClass().getSimpleName());
    }

    public static void notifyError(Object source) {
        Log.d(TAG, "error " + source.getClass().getSimpleName());
    }

    public static void notifyClose(Object source) {
        Log.d(TAG, "close " + source.getClass().getSimpleName());
    }
}
