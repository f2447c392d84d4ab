/*
 * When a toss animation ends, re-enables the toss button and records the outcome fixed at
 * construction. An index of 0 is recorded as true and any other index as false.
 */
package app.luckdraw.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dalsanex.module_luck_draw.ui.ReviewTossCoinFragment;

public class ReviewTossCoinEndListener extends AnimatorListenerAdapter {

    public final ReviewTossCoinFragment fragment;
    public final int index;

    public ReviewTossCoinEndListener(ReviewTossCoinFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ReviewTossCoinFragment.getTossButton(fragment).setClickable(true);

        ReviewTossCoinFragment.addResult(fragment, index == 0);
    }
}
