/*
 * Chains a second loading phase for the float buoy dialog. When the watched animator ends without
 * being cancelled, this listener stores a new loading animator in the activity. The new one runs
 * from 90 to 100 over 5000 ms and drives the progress bar through FloatBuoyProgressAnimListener.
 */
package app.luckdraw.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.dalsanex.module_luck_draw.ui.FloatBuoyRewardDialogActivity;

public class FloatBuoyAnimatorListener extends AnimatorListenerAdapter {

    // data
    public boolean cancelled;
    public final FloatBuoyRewardDialogActivity activity;

    public FloatBuoyAnimatorListener(FloatBuoyRewardDialogActivity activity) {
        this.activity = activity;
    }

    /*
     * Animator.AnimatorListener
     * */
    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Android also calls onAnimationEnd after a cancel. This flag stops a cancelled animation
        // from starting the follow-up phase.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (cancelled) {
            return;
        }
        // For example, 10 steps over 5 s is about one progress point every 500 ms. The animator is
        // stored first because the next two lines read it back from the activity.
        FloatBuoyRewardDialogActivity.setLoadingAnimator(activity, ValueAnimator.ofInt(90, 100).setDuration(5 * 1000));
        // The update listener is given this listener, not the activity, and reads the activity
        // through it.
        FloatBuoyRewardDialogActivity.getLoadingAnimator(activity).addUpdateListener(new FloatBuoyProgressAnimListener(this));
        FloatBuoyRewardDialogActivity.getLoadingAnimator(activity).start();
    }
}
