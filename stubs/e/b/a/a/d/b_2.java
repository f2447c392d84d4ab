/*
 * Stands in for the newbie-guide overlay library's highlight (obfuscated e.b.a.a.d.b_2): the
 * highlighted view with its corner radius, padding and options, and the shape names.
 */
package e.b.a.a.d;

import android.graphics.RectF;
import android.view.View;

public class b_2 {

    public enum a_2 {
        ROUND_RECTANGLE
    }

    final View view;
    final int round;
    final int padding;
    final c_2 options;

    b_2(View view, int round, int padding, c_2 options) {
        this.view = view;
        this.round = round;
        this.padding = padding;
        this.options = options;
    }

    /**
     * Where the view sits now in the overlay, grown by the padding.
     */
    RectF rectIn(View overlay) {
        RectF rect = new RectF(e.b.a.a.e.c_2.a(overlay, view));
        rect.inset(-padding, -padding);
        return rect;
    }
}
