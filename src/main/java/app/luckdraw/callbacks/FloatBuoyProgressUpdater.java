/*
 * Copies each frame's animated int into the float buoy dialog's progress bar.
 */
package app.luckdraw.callbacks;

import android.animation.ValueAnimator;

import com.dalsanex.module_luck_draw.ui.FloatBuoyRewardDialogActivity;

public class FloatBuoyProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

    // data
    public final FloatBuoyRewardDialogActivity activity;

    public FloatBuoyProgressUpdater(FloatBuoyRewardDialogActivity activity) {
        this.activity = activity;
    }

    /*
     * ValueAnimator.AnimatorUpdateListener
     * */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes an int animator, such as one from ValueAnimator.ofInt. A float-valued
        // animator would throw ClassCastException here.
        int progress = (int) animation.getAnimatedValue();
        // The progress bar is fetched on every frame, so it must exist for as long as the animator
        // runs.
        FloatBuoyRewardDialogActivity.getProgressBar(activity).setProgress(progress);
    }
}
