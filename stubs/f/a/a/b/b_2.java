/*
 * Stands in for RxAndroid's AndroidSchedulers under the obfuscated name f.a.a.b.b_2: a() is the
 * Android main-thread scheduler.
 */
package f.a.a.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class b_2 {

    private b_2() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
