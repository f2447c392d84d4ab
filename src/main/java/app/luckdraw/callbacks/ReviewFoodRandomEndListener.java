/*
 * Settles one round of the food roller. The second index becomes the shown one, and a different
 * food is drawn as the next second. Both labels are then reset to the new pair, and the shown food
 * is passed to showResult.
 */
package app.luckdraw.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dalsanex.module_luck_draw.ui.ReviewFoodFragment;

public class ReviewFoodRandomEndListener extends AnimatorListenerAdapter {

    public final ReviewFoodFragment fragment;

    public ReviewFoodRandomEndListener(ReviewFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Promoting the old second index makes the two indexes equal, so the loop below always
        // runs at least once.
        ReviewFoodFragment.setFirstIndex(fragment, ReviewFoodFragment.getSecondIndex(fragment));
        // Needs at least two foods. With one food, nextInt(1) always returns 0 and never differs;
        // with none, nextInt throws.
        while (ReviewFoodFragment.getSecondIndex(fragment) == ReviewFoodFragment.getFirstIndex(fragment)) {
            ReviewFoodFragment.setSecondIndex(fragment, ReviewFoodFragment.getRandom(fragment).nextInt(ReviewFoodFragment.getDishNames(fragment).size()));
        }
        String first = ReviewFoodFragment.getDishNames(fragment).get(ReviewFoodFragment.getFirstIndex(fragment));
        ReviewFoodFragment.getTitleView(fragment).setText(first);
        ReviewFoodFragment.getSubtitleView(fragment).setText(ReviewFoodFragment.getDishNames(fragment).get(ReviewFoodFragment.getSecondIndex(fragment)));
        // Translations go back to 0 so the next roll starts from the resting positions.
        ReviewFoodFragment.getTitleView(fragment).setTranslationY(0);
        ReviewFoodFragment.getSubtitleView(fragment).setTranslationY(0);

        ReviewFoodFragment.showResultOf(fragment, first);
    }
}
