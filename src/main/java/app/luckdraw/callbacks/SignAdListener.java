/*
 * Connects a SignActivity to InteractionAdListener by passing every callback, with this listener,
 * to the shared default handlers. No callback reads the activity.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.SignActivity;

import app.ad.listener.AdListenerDefaults;
import app.ad.listener.InteractionAdListener;
import app.ad.listener.InteractionAdListenerDefaults;

public class SignAdListener implements InteractionAdListener {

    // data
    public final SignActivity activity;

    /**
     * The activity is stored only so it can be reached through this listener. No callback here
     * uses it.
     */
    public SignAdListener(SignActivity activity) {
        this.activity = activity;
    }

    /*
     * InteractionAdListener
     * */
    @Override
    public void onSuccess() {
        AdListenerDefaults.onSuccess(this);
    }

    @Override
    public void onError() {
        AdListenerDefaults.onError(this);
    }

    @Override
    public void onClick() {
        AdListenerDefaults.onClick(this);
    }

    @Override
    public void onLoaded() {
        AdListenerDefaults.onLoaded(this);
    }

    @Override
    public void isTouch(String msg) {
        // isTouch, onDismiss and onProgress go through InteractionAdListenerDefaults, while the
        // four basic ad events above use AdListenerDefaults.
        InteractionAdListenerDefaults.isTouch(this, msg);
    }

    @Override
    public void onDismiss() {
        InteractionAdListenerDefaults.onDismiss(this);
    }

    @Override
    public void onProgress(boolean flag, long value) {
        // The progress flag and value are passed through untouched, so how they are read depends
        // on the default handler.
        InteractionAdListenerDefaults.onProgress(this, flag, value);
    }
}
