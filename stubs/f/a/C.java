/*
 * Stands in for RxJava 2's Observable under the obfuscated name the code uses (f.a.C). Each
 * method hands on to io.reactivex.Observable: a = intervalRange or observeOn, q = timer,
 * c = subscribeOn, j = subscribe.
 */
package f.a;

import java.util.concurrent.TimeUnit;

import f.a.c.c_2;
import f.a.f.g_2;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class C<T> {

    private final Observable<T> observable;

    public C(Observable<T> observable) {
        this.observable = observable;
    }

    public Observable<T> toObservable() {
        return observable;
    }

    /**
     * Emits count numbers from start, the first after initialDelay, then one every period.
     */
    public static C<Long> a(long start, long count, long initialDelay, long period, TimeUnit unit) {
        return new C<>(Observable.intervalRange(start, count, initialDelay, period, unit));
    }

    /**
     * Emits 0 once after delay.
     */
    public static C<Long> q(long delay, TimeUnit unit) {
        return new C<>(Observable.timer(delay, unit));
    }

    public C<T> c(Scheduler scheduler) {
        return new C<>(observable.subscribeOn(scheduler));
    }

    public C<T> a(Scheduler scheduler) {
        return new C<>(observable.observeOn(scheduler));
    }

    public c_2 j(g_2<? super T> onNext) {
        return new c_2(observable.subscribe(onNext));
    }
}
