/*
 * Handles reward video callbacks for the luck draw screen. A failed load or an aborted video shows
 * a toast and finishes the activity. A verified completion asks the presenter to draw for the
 * stored position. onRewardVerify sets rewarded, and onSuccess reads it, so verification must come
 * before success.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.R;
import com.dalsanex.module_luck_draw.ui.LuckDrawAnimationActivity;

import app.ad.listener.AdListenerDefaults;
import app.ad.listener.RewardAdListenerDefaults;
import app.ad.listener.RewardVideoAdListener;
import app.common.base.util.ToastUtils;

public class LuckDrawAdListener implements RewardVideoAdListener {

    // data
    public boolean rewarded;
    /**
     * This is the position passed to the presenter's patchBonus2 after a verified video. It is fixed
     * for the lifetime of this listener.
     */
    public final int position;
    public final LuckDrawAnimationActivity activity;

    public LuckDrawAdListener(LuckDrawAnimationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /*
     * RewardVideoAdListener
     * */
    @Override
    public void onClick() {
        AdListenerDefaults.onClick(this);
    }

    @Override
    public void onError() {
        // An error ends the whole screen rather than letting the user retry.
        ToastUtils.show(activity.getString(R.string.lib_common_reward_video_failed_tips));
        activity.finish();
    }

    @Override
    public void onLoaded() {
        AdListenerDefaults.onLoaded(this);
    }

    @Override
    public void onShow() {
        RewardAdListenerDefaults.onShow(this);
    }

    @Override
    public void onRewardVerify(boolean verified) {
        // The last verdict before success wins.
        rewarded = verified;
    }

    @Override
    public void onSuccess() {
        // rewarded starts as false. If success comes without a true verification, the screen shows
        // the abort toast and closes.
        if (!rewarded) {
            ToastUtils.show(activity.getString(R.string.lib_common_reward_video_abort_tips));
            activity.finish();
            return;
        }
        // If there is no presenter, a verified success does nothing and the screen stays open.
        if (null != LuckDrawAnimationActivity.getPresenter(activity)) {
            LuckDrawAnimationActivity.getPresenter(activity).patchBonus2(position);
        }
    }
}
