/*
 * Stands in for the ad SDK's default handling of the basic listener events
 * (app.ad.listener.AdListenerDefaults), for any listener type: each event is logged.
 */
package app.ad.listener;

import android.util.Log;

public final class AdListenerDefaults {

    private static final String TAG = "AdListener";

    private AdListenerDefaults() {
    }

    public static void onLoaded(Object listener) {
        Log.d(TAG, "loaded " + listener.getClass().getSimpleName());
    }

    public static void onClick(Object listener) {
        Log.d(TAG, "click " + listener.getClass().getSimpleName());
    }

    public static void onSuccess(Object listener) {
        Log.d(TAG, "success " + listener.getClass().getSimpleName());
    }

    public static void onError(Object listener) {
        Log.d(TAG, "error " + listener.getClass().getSimpleName());
    }
}
