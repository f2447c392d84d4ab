/*
 * Shows the coin's front or back as it spins, choosing the face from the rotation angle on every
 * frame.
 */
package app.luckdraw.callbacks;

import android.animation.ValueAnimator;
import android.view.View;

import com.dalsanex.module_luck_draw.ui.ReviewTossCoinFragment;

public class ReviewTossCoinUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ReviewTossCoinFragment fragment;

    public ReviewTossCoinUpdater(ReviewTossCoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        float angle = value % 360;
        // The front shows from 0 up to 90 and from 270 up to 360. A value of 450 gives 90 and
        // shows the back, while 700 gives 340 and shows the front.
        boolean front = angle >= 0 && angle < 90 || angle >= 270;
        ReviewTossCoinFragment.getCoinFront(fragment).setVisibility(front ? View.VISIBLE : View.INVISIBLE);
        ReviewTossCoinFragment.getCoinBack(fragment).setVisibility(front ? View.INVISIBLE : View.VISIBLE);
    }
}
