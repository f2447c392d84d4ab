/*
 * Chains a second loading phase for SignActivity. When the watched animator ends without being
 * cancelled, this listener stores and starts a new animator from 90 to 100 over 5000 ms, which
 * drives the progress bar through SignProgressAnimListener.
 */
package app.luckdraw.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.dalsanex.module_luck_draw.ui.SignActivity;

public class SignAnimatorListener extends AnimatorListenerAdapter {

    // data
    public boolean cancelled;
    public final SignActivity activity;

    public SignAnimatorListener(SignActivity activity) {
        this.activity = activity;
    }

    /*
     * Animator.AnimatorListener
     * */
    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // onAnimationEnd still runs after a cancel. This flag makes it return early so that a
        // cancelled load does not restart progress.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (cancelled) {
            return;
        }
        // For example, 10 points over 5 s is about one point per 500 ms. The animator is stored
        // before the next lines read it back from the activity.
        SignActivity.setLoadingAnimator(activity, ValueAnimator.ofInt(90, 100).setDuration(5 * 1000));
        SignActivity.getLoadingAnimator(activity).addUpdateListener(new SignProgressAnimListener(this));
        SignActivity.getLoadingAnimator(activity).start();
    }
}
