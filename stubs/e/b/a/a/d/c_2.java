/*
 * Stands in for the newbie-guide overlay library's highlight options (obfuscated e.b.a.a.d.c_2):
 * the listener for taps on the highlight, built with c_2.a_2.
 */
package e.b.a.a.d;

import android.view.View;

public class c_2 {

    final View.OnClickListener listener;

    private c_2(View.OnClickListener listener) {
        this.listener = listener;
    }

    public static class a_2 {

        private View.OnClickListener listener;

        public a_2 a(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public c_2 a() {
            return new c_2(listener);
        }
    }
}
