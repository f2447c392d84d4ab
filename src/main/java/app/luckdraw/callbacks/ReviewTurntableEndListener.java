/*
 * Decides where the turntable stops. After the spin it lands on the target or one step past it and
 * stores that index. It then checks that option, possibly after a pause, and makes the view
 * clickable again.
 */
package app.luckdraw.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalsanex.module_luck_draw.ui.ReviewTurntableFragment;

import app.common.base.util.ThreadUtils;

public class ReviewTurntableEndListener extends AnimatorListenerAdapter {

    public final ReviewTurntableFragment fragment;
    public final int targetIndex;
    public final View view;

    public ReviewTurntableEndListener(ReviewTurntableFragment fragment, int targetIndex, View view) {
        this.fragment = fragment;
        this.targetIndex = targetIndex;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        int random = ReviewTurntableFragment.getRandom(fragment).nextInt(2);
        // random is 0 or 1, and anything past the end wraps to 0. With 8 options, a target of 7
        // plus 1 gives 8, which becomes 0.
        int index = targetIndex + random;
        if (index >= ReviewTurntableFragment.getItemCount(fragment)) {
            index = 0;
        }
        ReviewTurntableFragment.setCurrentValue(fragment, index);
        ThreadUtils.postDelayed(() -> {
            ReviewTurntableFragment.getRadioGroup(fragment).check(ReviewTurntableFragment.getItemIds(fragment)[ReviewTurntableFragment.getCurrentValue(fragment)]);
            view.setClickable(true);
        }, ReviewTurntableFragment.getCurrentValue(fragment) == targetIndex ? 0 : 1000);
    }
}
