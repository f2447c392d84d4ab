/*
 * Shows the food result once a fade animation completes, passing the text fixed at construction to
 * the fragment's showResult. Android also calls onAnimationEnd after a cancel, so the result still
 * appears then.
 */
package app.luckdraw.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dalsanex.module_luck_draw.ui.ReviewFoodFragment;

public class ReviewFoodFadeEndListener extends AnimatorListenerAdapter {

    public final ReviewFoodFragment fragment;
    public final String text;

    public ReviewFoodFadeEndListener(ReviewFoodFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ReviewFoodFragment.showResultOf(fragment, text);
    }
}
