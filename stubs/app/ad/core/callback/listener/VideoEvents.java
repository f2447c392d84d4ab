/*
 * Stands in for the ad SDK's shared hub of video touch, progress and show events
 * (app.ad.core.callback.listener.VideoEvents). Nothing subscribes in the stand-in: each event is
 * logged with its source.
 */
package app.ad.core.callback.listener;

import android.util.Log;

public final class VideoEvents {

    private static final String TAG = "VideoEvents";

    private VideoEvents() {
    }

    public static void notifyTouch(VideoAdListener source, String touchType) {
        Log.d(TAG, "touch " + touchType + " " + source.getClass().getSimpleName());
    }

    public static void notifyProgress(VideoAdListener source, boolean flag, long value) {
        Log.d(TAG, "progress " + flag + " " + value + " " + source.getClass().getSimpleName());
    }

    public static void notifyShow(VideoAdListener source) {
        Log.d(TAG, "show " + source.getClass().getSimpleName());
    }
}
