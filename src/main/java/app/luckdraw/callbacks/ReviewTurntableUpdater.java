/*
 * Lights up the turntable options in turn while the spin animator runs, checking one radio button
 * per frame.
 */
package app.luckdraw.callbacks;

import android.animation.ValueAnimator;

import com.dalsanex.module_luck_draw.ui.ReviewTurntableFragment;

public class ReviewTurntableUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ReviewTurntableFragment fragment;

    public ReviewTurntableUpdater(ReviewTurntableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int index = (int) animation.getAnimatedValue();
        // Wraps the running count onto the options: with 8 options, a value of 13 checks option 5.
        // An option count of zero would divide by zero.
        index = index % ReviewTurntableFragment.getItemCount(fragment);
        ReviewTurntableFragment.getRadioGroup(fragment).check(ReviewTurntableFragment.getItemIds(fragment)[index]);
    }
}
