/*
 * Moves the luck draw cover view onto the item picked by the animated index. On each frame the
 * cover is shifted so its top-left corner meets the current item's top-left corner, minus half of
 * the offset. Both rectangles are taken relative to the same layout, so the difference is in one
 * coordinate space.
 */
package app.luckdraw.callbacks;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.dalsanex.module_luck_draw.ui.LuckDrawAnimationActivity;

import app.common.base.util.ViewUtils;

public class LuckDrawAnimUpdater implements ValueAnimator.AnimatorUpdateListener {

    // data
    public final int offset;
    public final FrameLayout layout;
    public final LuckDrawAnimationActivity activity;

    /**
     * offset is in the same units as the rectangles and translations. Half of it is subtracted on
     * each axis.
     */
    public LuckDrawAnimUpdater(LuckDrawAnimationActivity activity, FrameLayout layout, int offset) {
        this.activity = activity;
        this.layout = layout;
        this.offset = offset;
    }

    /*
     * ValueAnimator.AnimatorUpdateListener
     * */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated int is used as an index into the item view array, so it must stay within
        // the array's bounds.
        int current = (int) animation.getAnimatedValue();
        Rect currentRect = ViewUtils.getRelativeRect(layout, LuckDrawAnimationActivity.getItemViews(activity)[current]);
        Rect coverRect = ViewUtils.getRelativeRect(layout, LuckDrawAnimationActivity.getCoverView(activity));
        // The new translation is the old translation plus the gap between item and cover, which
        // accounts for where the cover already sits. Example: translation 20, item left 300, cover
        // left 100, offset 10 gives 20 + 300 - 100 - 5 = 215. offset / 2 is integer division, so
        // an offset of 7 subtracts 3.
        float targetX = LuckDrawAnimationActivity.getCoverView(activity).getTranslationX() + currentRect.left - coverRect.left - offset / 2;
        float targetY = LuckDrawAnimationActivity.getCoverView(activity).getTranslationY() + currentRect.top - coverRect.top - offset / 2;
        // Both translations are computed from the rectangles before either is set, so moving X
        // does not affect the Y calculation.
        LuckDrawAnimationActivity.getCoverView(activity).setTranslationX(targetX);
        LuckDrawAnimationActivity.getCoverView(activity).setTranslationY(targetY);
    }
}
