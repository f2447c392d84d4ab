/*
 * Stands in for the newbie-guide overlay library's view helper (obfuscated e.b.a.a.e.c_2).
 */
package e.b.a.a.e;

import android.graphics.Rect;
import android.view.View;

public final class c_2 {

    private c_2() {
    }

    /**
     * The child's bounds in the ancestor's visible coordinates (scrolling and translations
     * included), measured from both views' window positions.
     */
    public static Rect a(View ancestor, View child) {
        int[] from = new int[2];
        int[] to = new int[2];
        ancestor.getLocationInWindow(from);
        child.getLocationInWindow(to);
        int left = to[0] - from[0];
        int top = to[1] - from[1];
        return new Rect(left, top, left + child.getWidth(), top + child.getHeight());
    }
}
