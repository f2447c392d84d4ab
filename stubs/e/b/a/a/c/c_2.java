/*
 * Stands in for the newbie-guide overlay library's shown/removed listener (obfuscated
 * e.b.a.a.c.c_2): a is called once the guide shows, b once it is removed.
 */
package e.b.a.a.c;

import e.b.a.a.a.g_2;

public interface c_2 {

    void a(g_2 guide);

    void b(g_2 guide);
}
