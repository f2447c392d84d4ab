/*
 * Copies each frame's animated int into SignActivity's progress bar.
 */
package app.luckdraw.callbacks;

import android.animation.ValueAnimator;

import com.dalsanex.module_luck_draw.ui.SignActivity;

public class SignProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

    // data
    public final SignActivity activity;

    public SignProgressUpdater(SignActivity activity) {
        this.activity = activity;
    }

    /*
     * ValueAnimator.AnimatorUpdateListener
     * */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an int animator. A float animator would throw ClassCastException.
        int progress = (int) animation.getAnimatedValue();
        // The bar is looked up again on every frame, so it must stay available while animating.
        SignActivity.getProgressBar(activity).setProgress(progress);
    }
}
