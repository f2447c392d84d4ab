/*
 * Handles reward video callbacks for SignActivity. Load and failure go back to the activity, and a
 * verified completion makes the presenter patch the missed sign-in. onRewardVerify records its
 * verdict in rewarded before onSuccess reads it. If success arrives with no true verification, the
 * user sees the abort toast and the failure path runs. A null presenter makes even a verified
 * success do nothing.
 */
package app.luckdraw.callbacks;

import com.dalsanex.module_luck_draw.R;
import com.dalsanex.module_luck_draw.ui.SignActivity;

import app.ad.listener.AdListenerDefaults;
import app.ad.listener.RewardAdListenerDefaults;
import app.ad.listener.RewardVideoAdListener;
import app.common.base.util.ToastUtils;

public class SignRewardAdListener implements RewardVideoAdListener {

    // data
    public boolean rewarded;
    public final SignActivity activity;

    public SignRewardAdListener(SignActivity activity) {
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
     * The user sees the failure toast before SignActivity handles the failed video.
     */
    @Override
    public void onError() {
        ToastUtils.show(activity.getString(R.string.lib_common_reward_video_failed_tips));
        SignActivity.resetViews(activity);
    }

    @Override
    public void onLoaded() {
        SignActivity.finishLoading(activity);
    }

    @Override
    public void onShow() {
        RewardAdListenerDefaults.onShow(this);
    }

    @Override
    public void onRewardVerify(boolean verified) {
        // The last verification received before success decides whether patchSign runs.
        rewarded = verified;
    }

    @Override
    public void onSuccess() {
        // rewarded starts as false, so a success without any verification is treated as an aborted
        // video.
        if (!rewarded) {
            ToastUtils.show(activity.getString(R.string.lib_common_reward_video_abort_tips));
            SignActivity.resetViews(activity);
            return;
        }
        // The presenter is checked before use, so a missing presenter skips patchSign without
        // throwing.
        if (null != SignActivity.getPresenter(activity)) {
            SignActivity.getPresenter(activity).patchSign();
        }
    }
}
