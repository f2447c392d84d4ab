/*
 * Relays video ad events for the newcomer screen, passing this callback as the source of each
 * call. Touch, progress and show go to VideoEvents. Success, error, load and close go to the
 * general AdEvents hub. Nothing is handled locally.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.NewcomerActivity;

import app.ad.core.callback.listener.AdEvents;
import app.ad.core.callback.listener.VideoAdListener;
import app.ad.core.callback.listener.VideoEvents;

public class NewcomerVideoCallback implements VideoAdListener {

    public final NewcomerActivity activity;

    public NewcomerVideoCallback(NewcomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isTouch(String touchType) {
        VideoEvents.notifyTouch(this, touchType);
    }

    @Override
    public void onProgress(boolean flag, long value) {
        // The flag and value are forwarded untouched; their meaning is left to VideoEvents.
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
