/*
 * CatchErrorSubscriber subtype built by ErrorSubscriber.log and toast. Its doOnError only calls
 * the empty base hook, so it behaves the same as the base class.
 */
package com.android.xinlijiankang.common.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class LogErrorSubscriber<T> extends CatchErrorSubscriber<T> {
    public LogErrorSubscriber(Consumer<? super T> onNext,
                              Consumer<? super Throwable> onError,
                              Action onComplete, Consumer<? super Disposable> onSubscribe) {
        super(onNext, onError, onComplete, onSubscribe);
    }

    @Override
    protected void doOnError(Throwable e) {
        super.doOnError(e);
    }
}
