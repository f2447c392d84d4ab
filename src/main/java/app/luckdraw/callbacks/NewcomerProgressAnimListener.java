/*
 * When the first loading animation ends normally, starts a 90 to 100 animator lasting 5000 ms. The
 * animator is stored on the activity and keeps filling the progress bar.
 */
package app.luckdraw.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.dalsanex.module_luck_draw.ui.NewcomerActivity;

public class NewcomerProgressAnimListener extends AnimatorListenerAdapter {

    public final NewcomerActivity activity;

    /**
     * Set on cancel and never reset.
     */
    public boolean cancelled;

    public NewcomerProgressAnimListener(NewcomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Android calls onAnimationEnd after onAnimationCancel as well, so this check stops a
        // cancelled run from chaining.
        if (cancelled) {
            return;
        }
        NewcomerActivity.setLoadingAnimator(activity, ValueAnimator.ofInt(90, 100).setDuration(5000));
        NewcomerActivity.getLoadingAnimator(activity).addUpdateListener(new NewcomerProgressBridgeUpdater(this));
        NewcomerActivity.getLoadingAnimator(activity).start();
    }
}
