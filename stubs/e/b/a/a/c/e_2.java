/*
 * Stands in for the newbie-guide overlay library's layout-inflated listener (obfuscated
 * e.b.a.a.c.e_2): called with the page's inflated layout once it is on screen.
 */
package e.b.a.a.c;

import android.view.View;

import e.b.a.a.a.g_2;

public interface e_2 {

    void a(View contentView, g_2 guide);
}
