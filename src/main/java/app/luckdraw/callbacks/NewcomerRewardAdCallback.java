/*
 * Drives the newcomer reward ad flow through static helpers on NewcomerActivity instead of only
 * forwarding. A load ends the loading state, success asks the presenter to grant the reward, and
 * an error shows a failure toast and resets the view. Show, close and reward verification are
 * still relayed to the event hubs.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.R;
import com.dalsanex.module_luck_draw.ui.NewcomerActivity;

import app.common.base.util.ToastUtils;
import app.ad.core.callback.listener.AdDisplayEvents;
import app.ad.core.callback.listener.AdEvents;
import app.ad.core.callback.listener.AdListener;

public class NewcomerRewardAdCallback implements AdListener {

    public final NewcomerActivity activity;

    public NewcomerRewardAdCallback(NewcomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        NewcomerActivity.completeLoadingOf(activity);
    }

    @Override
    public void onShow() {
        AdDisplayEvents.notifyShow(this);
    }

    @Override
    public void onSuccess() {
        // The reward is claimed here on success; onRewardVerify is only relayed.
        NewcomerActivity.getPresenter(activity).fetchFirstPatchBonus();
    }

    @Override
    public void onClose() {
        AdEvents.notifyClose(this);
    }

    @Override
    public void onError() {
        ToastUtils.show(activity.getString(R.string.lib_common_reward_video_failed_tips));
        NewcomerActivity.resetViewOf(activity);
    }

    @Override
    public void onRewardVerify(boolean verified) {
        AdDisplayEvents.notifyRewardVerify(this, verified);
    }
}
