/*
 * Updates SignActivity's progress bar from an int animator. It reaches the activity through the
 * owning SignAnimatorListener, which attaches it during the 90-to-100 phase.
 */
package app.luckdraw.callbacks;

import android.animation.ValueAnimator;

import com.dalsanex.module_luck_draw.ui.SignActivity;

public class SignProgressAnimListener implements ValueAnimator.AnimatorUpdateListener {

    // data
    public final SignAnimatorListener owner;

    public SignProgressAnimListener(SignAnimatorListener owner) {
        this.owner = owner;
    }

    /*
     * ValueAnimator.AnimatorUpdateListener
     * */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Values come from ofInt(90, 100), so the bar moves only between 90 and 100 in this phase.
        int progress = (int) animation.getAnimatedValue();
        SignActivity.getProgressBar(owner.activity).setProgress(progress);
    }
}
