/*
 * Drops repeated taps: a second click with the same key (or on the same view) within 500 ms
 * counts as too fast.
 */
package app.common.base.util;

import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class ClickUtils {
    private static final long INTERVAL = 500L;
    private static final Map<Integer, Long> LAST_CLICKS = new HashMap<>();

    private ClickUtils() {
    }

    public static boolean isFastClick(View view) {
        return isFastClick(System.identityHashCode(view));
    }

    public static boolean isFastClick(int key) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICKS.get(key);
        if (last != null && now - last < INTERVAL) {
            return true;
        }
        LAST_CLICKS.put(key, now);
        return false;
    }
}
