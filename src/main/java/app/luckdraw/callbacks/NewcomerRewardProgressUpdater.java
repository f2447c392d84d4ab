/*
 * Pushes each frame of an integer animator into the reward screen's progress bar. The animated
 * value is cast to int, so the animator must come from ofInt or the cast throws.
 */
package app.luckdraw.callbacks;

import android.animation.ValueAnimator;

import com.dalsanex.module_luck_draw.ui.NewcomerRewardActivity;

public class NewcomerRewardProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final NewcomerRewardActivity activity;

    public NewcomerRewardProgressUpdater(NewcomerRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        NewcomerRewardActivity.getProgressBar(activity).setProgress(value);
    }
}
