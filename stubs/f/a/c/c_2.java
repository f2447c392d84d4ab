/*
 * Stands in for RxJava 2's Disposable under the obfuscated name f.a.c.c_2: b() disposes the
 * wrapped subscription.
 */
package f.a.c;

import io.reactivex.disposables.Disposable;

public class c_2 {

    private final Disposable disposable;

    public c_2(Disposable disposable) {
        this.disposable = disposable;
    }

    public void b() {
        disposable.dispose();
    }
}
