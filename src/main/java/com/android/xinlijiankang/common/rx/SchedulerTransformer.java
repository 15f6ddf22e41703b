/*
 * Reusable RxJava transformer that adds an optional subscribeOn and then an optional observeOn to
 * an Observable, or to a Completable through forCompletable. A null scheduler makes apply skip
 * that operator. to and toMain change observeOn on the same instance and return it, so an instance
 * shared between streams passes that change to every later apply.
 */
package com.android.xinlijiankang.common.rx;

import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SchedulerTransformer<T> implements ObservableTransformer<T, T> {

    Scheduler subscribeOn;
    Scheduler observeOn;

    public static <T> SchedulerTransformer<T> create(Scheduler subscribeOn,
                                                     Scheduler observeOn) {
        return new SchedulerTransformer<>(subscribeOn, observeOn);
    }

    /**
     * @param subscribeOn 不为null时, 会调用 {@code Observable#subscribeOn(Scheduler)}
     */
    public static <T> SchedulerTransformer<T> from(Scheduler subscribeOn) {
        return new SchedulerTransformer<>(subscribeOn, null);
    }

    private SchedulerTransformer(Scheduler subscribeOn, Scheduler observeOn) {
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    /**
     * @param observeOn 不为null时, 会调用 {@code Observable#observeOn(Scheduler)}
     */
    public SchedulerTransformer<T> to(Scheduler observeOn) {
        // Changes this instance instead of copying it; for example, PaiRxScheduler.io().toMain()
        // subscribes on io and delivers on the main thread.
        this.observeOn = observeOn;
        return this;
    }

    /**
     * 调用 {@code to(AndroidSchedulers.mainThread)}
     */
    public SchedulerTransformer<T> toMain() {
        return to(AndroidSchedulers.mainThread());
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // The source's work runs on subscribeOn's scheduler, while the observeOn below moves only
        // the signals after this point.
        upstream =
                subscribeOn != null ? upstream.subscribeOn(subscribeOn) : upstream;
        upstream =
                observeOn != null ? upstream.observeOn(observeOn) : upstream;
        return upstream;
    }

    public CompletableTransformer forCompletable() {
        // The fields are read when a Completable is transformed, not when this lambda is made, so
        // a later call to to still takes effect.
        return upstream -> {
            upstream =
                    subscribeOn != null ? upstream.subscribeOn(subscribeOn) : upstream;
            upstream =
                    observeOn != null ? upstream.observeOn(observeOn) : upstream;
            return upstream;
        };
    }
}
