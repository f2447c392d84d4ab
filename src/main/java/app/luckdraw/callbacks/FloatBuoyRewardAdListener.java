/*
 * Handles reward video callbacks for the float buoy dialog. A load or a failure is reported back
 * to the activity, and a finished video claims the float reward through the presenter.
 * onRewardVerify stores its verdict in rewarded, and onSuccess reads it, so the reward is only
 * granted when verification arrived before success with true. Otherwise success counts as an
 * aborted video: the user sees a toast and the dialog's failure path runs.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.R;
import com.dalsanex.module_luck_draw.ui.FloatBuoyRewardDialogActivity;

import app.ad.listener.AdListenerDefaults;
import app.ad.listener.RewardAdListenerDefaults;
import app.ad.listener.RewardVideoAdListener;
import app.common.base.util.ToastUtils;

public class FloatBuoyRewardAdListener implements RewardVideoAdListener {

    // data
    public boolean rewarded;
    public final FloatBuoyRewardDialogActivity activity;

    public FloatBuoyRewardAdListener(FloatBuoyRewardDialogActivity activity) {
        this.activity = activity;
    }

    /*
     * RewardVideoAdListener
     * */
    @Override
    public void onClick() {
        AdListenerDefaults.onClick(this);
    }

    /**
     * A load or playback error shows the failure toast, then lets the dialog handle the failure.
     */
    @Override
    public void onError() {
        ToastUtils.show(activity.getString(R.string.lib_common_reward_video_failed_tips));
        FloatBuoyRewardDialogActivity.onVideoFailed(activity);
    }

    @Override
    public void onLoaded() {
        FloatBuoyRewardDialogActivity.onVideoLoaded(activity);
    }

    @Override
    public void onShow() {
        RewardAdListenerDefaults.onShow(this);
    }

    @Override
    public void onRewardVerify(boolean verified) {
        // Later calls overwrite earlier ones, so the last verification before success decides the
        // outcome.
        rewarded = verified;
    }

    @Override
    public void onSuccess() {
        // If rewarded is false, or verification never came, the field keeps its default of false.
        // In that case the user sees the abort toast and the failure path runs, with no reward
        // claimed.
        if (!rewarded) {
            ToastUtils.show(activity.getString(R.string.lib_common_reward_video_abort_tips));
            FloatBuoyRewardDialogActivity.onVideoFailed(activity);
            return;
        }
        // If the dialog has no presenter, for example before it is attached or after it is
        // released, a verified success does nothing.
        if (null != FloatBuoyRewardDialogActivity.getPresenter(activity)) {
            FloatBuoyRewardDialogActivity.getPresenter(activity).globalFloatReceive();
        }
    }
}
