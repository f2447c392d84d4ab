/*
 * View helpers: whether a view is out of sight, and where a view sits inside one of its
 * ancestors (translations included, so the rect follows animated views).
 */
package app.common.base.util;

import android.graphics.Rect;
import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * True when the view or one of its ancestors is not VISIBLE, or it is not in a window.
     */
    public static boolean isHidden(View view) {
        return view == null || !view.isShown();
    }

    /**
     * The child's bounds in the ancestor's coordinates, found by adding up each view's position
     * in its parent on the way up, less the scroll of the parents in between.
     */
    public static Rect getRelativeRect(View ancestor, View child) {
        Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
        View view = child;
        while (view != ancestor && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            int dx = Math.round(view.getX());
            int dy = Math.round(view.getY());
            if (parent != ancestor) {
                dx -= parent.getScrollX();
                dy -= parent.getScrollY();
            }
            rect.offset(dx, dy);
            view = parent;
        }
        return rect;
    }
}
