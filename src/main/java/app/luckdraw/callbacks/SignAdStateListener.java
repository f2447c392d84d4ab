/*
 * Connects a SignActivity to RewardVideoAdListener. Every callback goes to the shared default
 * handlers. Unlike SignRewardAdListener, it keeps no reward state and never calls the presenter.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.ui.SignActivity;

import app.ad.listener.AdListenerDefaults;
import app.ad.listener.RewardAdListenerDefaults;
import app.ad.listener.RewardVideoAdListener;

public class SignAdStateListener implements RewardVideoAdListener {

    // data
    public final SignActivity activity;

    /**
     * The activity is stored, but none of the callbacks read it.
     */
    public SignAdStateListener(SignActivity activity) {
        this.activity = activity;
    }

    /*
     * RewardVideoAdListener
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
    public void onShow() {
        RewardAdListenerDefaults.onShow(this);
    }

    @Override
    public void onRewardVerify(boolean verified) {
        // The reward verdict is passed to the default handler instead of being stored here, so
        // nothing in this class depends on it.
        RewardAdListenerDefaults.onRewardVerify(this, verified);
    }
}
