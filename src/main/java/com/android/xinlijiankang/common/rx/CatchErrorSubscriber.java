/*
 * Observer that passes each RxJava signal to optional callbacks and turns exceptions thrown by
 * those callbacks into error handling, so they never escape. Each failure path first calls the
 * onError callback, ignoring anything it throws, and then calls the overridable doOnError hook.
 * The Disposable received in onSubscribe is kept and disposed after onError or onComplete.
 */
package com.android.xinlijiankang.common.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class CatchErrorSubscriber<T> implements Observer<T> {
    private Consumer<? super T> onNext;
    private Consumer<? super Throwable> onError;
    private Action onComplete;
    private Consumer<? super Disposable> onSubscribe;
    private Disposable disposable;

    public CatchErrorSubscriber(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                                Action onComplete, Consumer<? super Disposable> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        try {
            if (onSubscribe != null) {
                onSubscribe.accept(d);
            }
        } catch (Exception e) {
            // A failure in the onSubscribe callback does not cancel the subscription, so the
            // stream keeps running.
            if (onError != null) {
                try {
                    onError.accept(e);
                } catch (Exception ignored) {
                }
            }

            doOnError(e);
        }
    }

    @Override
    public void onNext(T t) {
        try {
            if (onNext != null) {
                onNext.accept(t);
            }
            // Runs only after the onNext callback succeeded.
            doResponseExtra();
        } catch (Exception e) {
            if (onError != null) {
                try {
                    onError.accept(e);
                } catch (Exception ignored) {
                }
            }

            // After an onNext failure nothing is disposed, so later items are still delivered.
            doOnError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (onError != null) {
            try {
                onError.accept(e);
            } catch (Exception ignored) {
            }
        }
        doOnError(e);
        // Disposal follows the callbacks, so they still run while the subscription is active.
        disposeIt();
    }

    @Override
    public void onComplete() {
        try {
            if (onComplete != null) {
                onComplete.run();
            }
        } catch (Exception e) {
            if (onError != null) {
                try {
                    onError.accept(e);
                } catch (Exception ignored) {
                }
            }

            doOnError(e);
        }
        // Disposal also happens when the onComplete callback threw.
        disposeIt();
    }

    private void disposeIt() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Subclass hook, called after the onError callback for every upstream error and every caught
     * callback failure.
     */
    protected void doOnError(Throwable e) {

    }

    private void doResponseExtra() {

    }
}
