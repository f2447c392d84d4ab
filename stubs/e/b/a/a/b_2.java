/*
 * Stands in for the newbie-guide overlay library (obfuscated e.b.a.a.*): the builder. a(fragment)
 * starts it, then a label, the page, always-show and the shown/removed listener are set, and b()
 * shows the page over the activity's decor view and returns its controller. Unless always-show is
 * set, a label already shown once (kept in SharedPreferences) is not shown again.
 */
package e.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import e.b.a.a.a.g_2;
import e.b.a.a.c.c_2;
import e.b.a.a.d.a_2;

public class b_2 {

    private static final String PREFS = "guide_overlay";

    private final Activity activity;
    private String label;
    private a_2 page;
    private boolean alwaysShow;
    private c_2 listener;

    private b_2(Activity activity) {
        this.activity = activity;
    }

    public static b_2 a(Fragment fragment) {
        return new b_2(fragment.getActivity());
    }

    public b_2 a(String label) {
        this.label = label;
        return this;
    }

    public b_2 a(a_2 page) {
        this.page = page;
        return this;
    }

    public b_2 a(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public b_2 a(c_2 listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the page (unless it was shown before and always-show is off) and returns the
     * controller; a skipped guide's controller has nothing to remove. A fragment no longer in an
     * activity (its page replaced meanwhile) shows nothing.
     */
    public g_2 b() {
        g_2 guide = new g_2(listener);
        if (activity == null) {
            return guide;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!alwaysShow && prefs.getBoolean(label, false)) {
            return guide;
        }
        prefs.edit().putBoolean(label, true).apply();
        guide.show((ViewGroup) activity.getWindow().getDecorView(), page);
        return guide;
    }
}
