/*
 * Relays video ad events for the floating buoy reward dialog to the shared hubs, passing itself as
 * the source. Touch, progress and show go to VideoEvents; success, error, load and close go to
 * AdEvents. The activity is kept in a public field, but nothing here acts on it.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.FloatBuoyRewardDialogActivity;

import app.ad.core.callback.listener.AdEvents;
import app.ad.core.callback.listener.VideoAdListener;
import app.ad.core.callback.listener.VideoEvents;

public class FloatBuoyVideoCallback implements VideoAdListener {

    public final FloatBuoyRewardDialogActivity activity;

    public FloatBuoyVideoCallback(FloatBuoyRewardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isTouch(String touchType) {
        VideoEvents.notifyTouch(this, touchType);
    }

    @Override
    public void onProgress(boolean flag, long value) {
        VideoEvents.notifyProgress(this, flag, value);
    }

    @Override
    public void onShow() {
        VideoEvents.notifyShow(this);
    }

    @Override
    public void onSuccess() {
        AdEvents.notifySuccess(this);
    }

    @Override
    public void onError() {
        AdEvents.notifyError(this);
    }

    @Override
    public void onLoaded() {
        AdEvents.notifyLoaded(this);
    }

    @Override
    public void onClose() {
        AdEvents.notifyClose(this);
    }
}
