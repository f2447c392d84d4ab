/*
 * When the reward screen's progress animation finishes, swaps the progress area for the action
 * buttons. Confirm and close become visible, and the progress layout turns invisible. Using
 * INVISIBLE rather than GONE keeps the layout's space, so nothing around it shifts.
 */
package app.luckdraw.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dalsanex.module_luck_draw.ui.NewcomerRewardActivity;

public class NewcomerRewardAnimListener extends AnimatorListenerAdapter {

    public final NewcomerRewardActivity activity;

    public NewcomerRewardAnimListener(NewcomerRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        super.onAnimationEnd(animation, isReverse);
        NewcomerRewardActivity.getConfirmButton(activity).setVisibility(View.VISIBLE);
        NewcomerRewardActivity.getCloseButton(activity).setVisibility(View.VISIBLE);
        NewcomerRewardActivity.getProgressLayout(activity).setVisibility(View.INVISIBLE);
    }
}
