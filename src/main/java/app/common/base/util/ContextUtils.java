/*
 * Holds the application context, set once by the Application, for code that has no context.
 */
package app.common.base.util;

import android.content.Context;

public final class ContextUtils {
    private static Context context;

    private ContextUtils() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextUtils.context = context;
    }
}
