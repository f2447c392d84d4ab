/*
 * Stands in for RxJava 2's Consumer under the obfuscated name f.a.f.g_2.
 */
package f.a.f;

import io.reactivex.functions.Consumer;

public interface g_2<T> extends Consumer<T> {
}
