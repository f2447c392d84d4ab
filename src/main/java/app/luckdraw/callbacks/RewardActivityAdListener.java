/*
 * Connects a RewardActivity to the InteractionAdListener interface. Every callback hands this
 * listener to the shared default handlers. Plain ad events go through AdListenerDefaults, and the
 * interaction-specific ones (isTouch, onDismiss, onProgress) go through
 * InteractionAdListenerDefaults.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.RewardActivity;

import app.ad.listener.AdListenerDefaults;
import app.ad.listener.InteractionAdListener;
import app.ad.listener.InteractionAdListenerDefaults;

public class RewardActivityAdListener implements InteractionAdListener {

    // data
    public final RewardActivity activity;

    /**
     * Keeps the activity so that code holding this listener can reach it. None of the callbacks
     * below read it.
     */
    public RewardActivityAdListener(RewardActivity activity) {
        this.activity = activity;
    }

    /*
     * InteractionAdListener
     * */
    @Override
    public void onLoaded() {
        AdListenerDefaults.onLoaded(this);
    }

    @Override
    public void onClick() {
        AdListenerDefaults.onClick(this);
    }

    @Override
    public void onError() {
        AdListenerDefaults.onError(this);
    }

    @Override
    public void onSuccess() {
        AdListenerDefaults.onSuccess(this);
    }

    @Override
    public void isTouch(String msg) {
        // The touch message is passed on unchanged. This listener adds no handling of its own.
        InteractionAdListenerDefaults.isTouch(this, msg);
    }

    @Override
    public void onDismiss() {
        InteractionAdListenerDefaults.onDismiss(this);
    }

    @Override
    public void onProgress(boolean flag, long value) {
        // Both the flag and the long value go straight to the default handler, so their meaning is
        // decided there.
        InteractionAdListenerDefaults.onProgress(this, flag, value);
    }
}
