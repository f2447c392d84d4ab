/*
 * Stands in for the ad SDK's default handling of flow ad events
 * (app.ad.listener.InteractionAdListenerDefaults): each event is logged.
 */
package app.ad.listener;

import android.util.Log;

public final class InteractionAdListenerDefaults {

    private static final String TAG = "InteractionAdListener";

    private InteractionAdListenerDefaults() {
    }

    public static void isTouch(InteractionAdListener listener, String msg) {
        Log.d(TAG, "touch " + msg + " " + listener.getClass().getSimpleName());
    }

    public static void onDismiss(InteractionAdListener listener) {
        Log.d(TAG, "dismiss " + listener.getClass().getSimpleName());
    }

    public static void onProgress(InteractionAdListener listener, boolean flag, long value) {
        Log.d(TAG, "progress " + flag + " " + value + " " + listener.getClass().getSimpleName());
    }
}
