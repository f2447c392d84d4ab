/*
 * Stands in for RxJava 2's Schedulers under the obfuscated name f.a.m.b_2: a() is the io
 * scheduler.
 */
package f.a.m;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class b_2 {

    private b_2() {
    }

    public static Scheduler a() {
        return Schedulers.io();
    }
}
