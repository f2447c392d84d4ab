/*
 * Updates the float buoy progress bar from an int animator. It reaches the activity through the
 * owning FloatBuoyAnimatorListener, which attaches it to the 90-to-100 loading phase.
 */
package app.luckdraw.callbacks;

import android.animation.ValueAnimator;

import com.dalsanex.module_luck_draw.ui.FloatBuoyRewardDialogActivity;

public class FloatBuoyProgressAnimListener implements ValueAnimator.AnimatorUpdateListener {

    // data
    public final FloatBuoyAnimatorListener owner;

    public FloatBuoyProgressAnimListener(FloatBuoyAnimatorListener owner) {
        this.owner = owner;
    }

    /*
     * ValueAnimator.AnimatorUpdateListener
     * */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value must come from an int animator. Here it runs from 90 to 100, so the bar only
        // moves within that range.
        int progress = (int) animation.getAnimatedValue();
        FloatBuoyRewardDialogActivity.getProgressBar(owner.activity).setProgress(progress);
    }
}
