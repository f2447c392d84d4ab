/*
 * Relays every ad lifecycle event for the newcomer screen to the shared event hubs, passing itself
 * as the source. Show and reward verification go to AdDisplayEvents; load, success, error and
 * close go to AdEvents. The activity is kept in a public field, but no event acts on it here.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.NewcomerActivity;

import app.ad.core.callback.listener.AdDisplayEvents;
import app.ad.core.callback.listener.AdEvents;
import app.ad.core.callback.listener.AdListener;

public class NewcomerAdCallback implements AdListener {

    public final NewcomerActivity activity;

    public NewcomerAdCallback(NewcomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        AdDisplayEvents.notifyShow(this);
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

    @Override
    public void onRewardVerify(boolean verified) {
        // The verified flag is passed on unchanged.
        AdDisplayEvents.notifyRewardVerify(this, verified);
    }
}
