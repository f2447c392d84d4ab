/*
 * Copies each frame of an integer animator into the newcomer progress bar. The cast to int needs
 * an animator built with ofInt; a float animator would throw ClassCastException.
 */
package app.luckdraw.callbacks;

import android.animation.ValueAnimator;

import com.dalsanex.module_luck_draw.ui.NewcomerActivity;

public class NewcomerProgressUpdater implements ValueAnimator.AnimatorUpdateListener{

    public final NewcomerActivity activity;

    public NewcomerProgressUpdater(NewcomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        NewcomerActivity.getProgressBar(activity).setProgress(value);
    }
}
