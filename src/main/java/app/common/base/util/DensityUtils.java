/*
 * Converts dp to pixels with the screen density, rounded to the nearest pixel.
 */
package app.common.base.util;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
