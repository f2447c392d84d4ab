/*
 * Stands in for the newbie-guide overlay library's controller (obfuscated e.b.a.a.a.g_2). It puts
 * a page's overlay into a parent, telling the listener it was shown, and b() takes it away again,
 * telling the listener it was removed (only once).
 */
package e.b.a.a.a;

import android.view.View;
import android.view.ViewGroup;

import e.b.a.a.c.c_2;
import e.b.a.a.d.a_2;

public class g_2 {

    private final c_2 listener;
    private ViewGroup parent;
    private View overlay;

    public g_2(c_2 listener) {
        this.listener = listener;
    }

    public void show(ViewGroup parent, a_2 page) {
        this.parent = parent;
        this.overlay = page.show(parent, this);
        if (listener != null) {
            listener.a(this);
        }
    }

    /**
     * Removes the overlay; does nothing when it is not showing.
     */
    public void b() {
        if (overlay == null) {
            return;
        }
        parent.removeView(overlay);
        overlay = null;
        if (listener != null) {
            listener.b(this);
        }
    }
}
