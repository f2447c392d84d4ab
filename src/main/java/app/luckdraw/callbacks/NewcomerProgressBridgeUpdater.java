/*
 * Does the same frame-to-progress-bar copy as the plain updater, but reaches the activity through
 * the anim listener that created it. This lets the chained 90 to 100 stage update the bar.
 */
package app.luckdraw.callbacks;

import android.animation.ValueAnimator;

import com.dalsanex.module_luck_draw.ui.NewcomerActivity;

public class NewcomerProgressBridgeUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final NewcomerProgressAnimListener progressListener;

    public NewcomerProgressBridgeUpdater(NewcomerProgressAnimListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The int cast holds because the chained animator is made with ValueAnimator.ofInt.
        int value = (int) animation.getAnimatedValue();
        NewcomerActivity.getProgressBar(progressListener.activity).setProgress(value);
    }
}
