/*
 * Stands in for the ad SDK's service behind AppSdk.getAdService() (app.ad.AdService). A video
 * "plays" at once and reports loaded, shown, reward verified and success (and closed for a plain
 * AdListener); a flow ad puts a grey "AD" placeholder into its container and reports loaded and
 * shown. Every callback is posted to the main thread, so the caller's code after the call runs
 * first, as with the real SDK.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ad.core.callback.listener.AdListener;
import app.ad.core.callback.listener.VideoAdListener;
import app.ad.listener.InteractionAdListener;
import app.ad.listener.RewardVideoAdListener;

public class AdService {

    private static final String TAG = "AdService";

    public void showVideoAd(String sceneId, Activity activity, RewardVideoAdListener listener) {
        Log.d(TAG, "video " + sceneId);
        post(listener::onLoaded, listener::onShow, () -> listener.onRewardVerify(true), listener::onSuccess);
    }

    public void showVideoAd(String sceneId, Activity activity, AdListener listener) {
        Log.d(TAG, "video " + sceneId);
        post(listener::onLoaded, listener::onShow, () -> listener.onRewardVerify(true),
                listener::onSuccess, listener::onClose);
    }

    /**
     * The real SDK fetches the video ahead; the stand-in has nothing to fetch.
     */
    public void preloadVideoAd(Context context, String sceneId) {
        Log.d(TAG, "preload video " + sceneId);
    }

    /**
     * Loads a flow ad; with autoShow the placeholder goes into the container and shown is
     * reported, otherwise only loaded. The listener may be null. The cache flag only matters to the real SDK.
     */
    public void loadFlowAd(boolean autoShow, boolean cache, String sceneId, Activity activity,
                           ViewGroup container, VideoAdListener listener) {
        Log.d(TAG, "flow " + sceneId + " autoShow " + autoShow + " cache " + cache);
        if (listener == null) {
            if (autoShow) post(() -> addPlaceholder(container));
            return;
        }
        if (!autoShow) {
            post(listener::onLoaded);
            return;
        }
        post(listener::onLoaded, () -> addPlaceholder(container), listener::onShow);
    }

    public void showAd(String sceneId, Activity activity, ViewGroup container, VideoAdListener listener) {
        loadFlowAd(true, false, sceneId, activity, container, listener);
    }

    /**
     * Shows a flow ad; the listener may be null for a caller that needs no events.
     */
    public void showFlowAd(String sceneId, Activity activity, ViewGroup container, InteractionAdListener listener) {
        Log.d(TAG, "flow " + sceneId);
        if (listener == null) {
            post(() -> addPlaceholder(container));
            return;
        }
        post(listener::onLoaded, () -> addPlaceholder(container), listener::onSuccess);
    }

    private static void addPlaceholder(ViewGroup container) {
        TextView ad = new TextView(container.getContext());
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        int height = (int) (60 * container.getResources().getDisplayMetrics().density);
        container.removeAllViews();
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Posts the steps to the main thread in order.
     */
    private static void post(Runnable... steps) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            handler.post(step);
        }
    }
}
