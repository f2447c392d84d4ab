/*
 * Stands in for the newbie-guide overlay library's page (obfuscated e.b.a.a.d.a_2): one
 * highlighted view, a layout with click ids that remove the guide, an inflated listener and a
 * listener for taps on the dimmed background. show() builds the overlay: a full-size FrameLayout
 * that dims everything but the highlight and holds the inflated layout.
 */
package e.b.a.a.d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import e.b.a.a.a.g_2;
import e.b.a.a.c.e_2;

public class a_2 {

    private b_2 highlight;
    private int layoutId;
    private int[] clickIds = new int[0];
    private e_2 inflatedListener;
    private View.OnClickListener backgroundListener;

    public static a_2 m() {
        return new a_2();
    }

    /**
     * Highlights the view; shape is always drawn as a rectangle with corner radius round, grown
     * by padding on each side.
     */
    public a_2 a(View view, b_2.a_2 shape, int round, int padding, c_2 options) {
        this.highlight = new b_2(view, round, padding, options);
        return this;
    }

    public a_2 a(int layoutId, int[] clickIds) {
        this.layoutId = layoutId;
        this.clickIds = clickIds;
        return this;
    }

    public a_2 a(e_2 inflatedListener) {
        this.inflatedListener = inflatedListener;
        return this;
    }

    /**
     * Called when the dimmed area outside the highlight is tapped.
     */
    public a_2 a(View.OnClickListener backgroundListener) {
        this.backgroundListener = backgroundListener;
        return this;
    }

    /**
     * Adds the overlay over parent, wires the click ids to the guide's removal, calls the
     * inflated listener and returns the overlay.
     */
    public View show(ViewGroup parent, g_2 guide) {
        Overlay overlay = new Overlay(parent.getContext());
        View content = LayoutInflater.from(parent.getContext()).inflate(layoutId, overlay, false);
        overlay.addView(content);
        for (int id : clickIds) {
            View clickable = content.findViewById(id);
            if (clickable != null) {
                clickable.setOnClickListener(v -> guide.b());
            }
        }
        parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (inflatedListener != null) {
            inflatedListener.a(content, guide);
        }
        return overlay;
    }

    /**
     * Dims the screen, cuts the highlight out of the dim and takes every touch the layout leaves:
     * a tap inside the highlight goes to its options' listener, one outside to the background
     * listener.
     */
    private class Overlay extends FrameLayout {

        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            // The cut-out needs a software layer to clear to transparent.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(0xB3, 0, 0, 0));
            if (highlight != null) {
                canvas.drawRoundRect(highlight.rectIn(this), highlight.round, highlight.round, clear);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                RectF rect = highlight == null ? null : highlight.rectIn(this);
                View.OnClickListener listener = rect != null && rect.contains(event.getX(), event.getY())
                        ? highlight.options.listener : backgroundListener;
                if (listener != null) {
                    listener.onClick(this);
                }
            }
            return true;
        }
    }
}
