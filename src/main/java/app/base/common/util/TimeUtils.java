/*
 * Time text helpers: a count as at least two digits, for countdown fields ("05").
 */
package app.base.common.util;

import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static String formatTwoDigits(long value) {
        return String.format(Locale.US, "%02d", value);
    }
}
