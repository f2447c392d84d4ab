/*
 * Debug logging under one tag for the whole module.
 */
package app.common.base.util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LuckDraw";

    private LogUtils() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
