/*
 * Static factories for CatchErrorSubscriber observers. ignored returns the plain class and log
 * returns a LogErrorSubscriber, while toast builds on log with an onError that shows a long toast
 * through the App instance. Overloads fill omitted callbacks with null, which CatchErrorSubscriber
 * skips. The toast variants show the exception's own message only for API errors and a fixed
 * fallback text otherwise. When the caller gives an onError, it runs after the toast.
 */
package com.android.xinlijiankang.common.rx;

import android.widget.Toast;

import com.android.xinlijiankang.App;
import com.android.xinlijiankang.common.utils.PaiToast;
import com.android.xinlijiankang.data.http.ApiException;
import com.android.xinlijiankang.data.http.ApiGatewayException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class ErrorSubscriber {
    /**
     * With only onNext given, errors are caught and go only to the empty doOnError hook.
     */
    public static <T> CatchErrorSubscriber<T> ignored(Consumer<? super T> onNext) {
        return ignored(onNext, null, null, null);
    }

    public static <T> CatchErrorSubscriber<T> ignored(Consumer<? super T> onNext,
                                                      Consumer<? super Throwable> onError) {
        return ignored(onNext, onError, null, null);
    }

    public static <T> CatchErrorSubscriber<T> ignored(Consumer<? super T> onNext,
                                                      Consumer<? super Throwable> onError,
                                                      Action onComplete) {
        return ignored(onNext, onError, onComplete, null);
    }

    public static <T> CatchErrorSubscriber<T> ignored(Consumer<? super T> onNext,
                                                      Consumer<? super Throwable> onError,
                                                      Action onComplete,
                                                      Consumer<? super Disposable> onSubscribe) {
        // Every ignored overload ends here.
        return new CatchErrorSubscriber<>(onNext, onError, onComplete, onSubscribe);
    }

    public static <T> CatchErrorSubscriber<T> log() {
        return log(null, null, null, null);
    }

    public static <T> CatchErrorSubscriber<T> log(Consumer<? super T> onNext) {
        return log(onNext, null, null, null);
    }

    public static <T> CatchErrorSubscriber<T> log(Consumer<? super T> onNext,
                                                  Consumer<? super Throwable> onError) {
        return log(onNext, onError, null, null);
    }

    public static <T> CatchErrorSubscriber<T> log(Consumer<? super T> onNext,
                                                  Consumer<? super Throwable> onError,
                                                  Action onComplete) {
        return log(onNext, onError, onComplete, null);
    }

    /**
     * Passes onSubscribe and leaves onComplete null, unlike the overload that takes an Action
     * third.
     */
    public static <T> CatchErrorSubscriber<T> log(Consumer<? super T> onNext,
                                                  Consumer<? super Throwable> onError,
                                                  Consumer<? super Disposable> onSubscribe) {
        return log(onNext, onError, null, onSubscribe);
    }

    public static <T> CatchErrorSubscriber<T> log(Consumer<? super T> onNext,
                                                  Consumer<? super Throwable> onError,
                                                  Action onComplete,
                                                  Consumer<? super Disposable> onSubscribe) {
        // Every log and toast overload ends here.
        return new LogErrorSubscriber<>(onNext, onError, onComplete, onSubscribe);
    }

    public static <T> CatchErrorSubscriber<T> toast() {
        // Only ApiException shows its own message here. An ApiGatewayException gets the fallback
        // text, unlike in the other toast overloads.
        return log(null, e -> PaiToast.builder()
                                      .buildText((e instanceof ApiException)
                                                         ? e.getMessage()
                                                         : "数据解析异常")
                                      .setTime(Toast.LENGTH_LONG)
                                      .show(App.getApp()), null, null);
    }

    public static <T> CatchErrorSubscriber<T> toast(Consumer<? super T> onNext) {
        return log(onNext, e -> PaiToast.builder()
                                        .buildText(((e instanceof ApiException)|| (e instanceof ApiGatewayException))
                                                ? e.getMessage()
                                                : "数据解析异常")
                                        .setTime(Toast.LENGTH_LONG)
                                        .show(App.getApp()), null, null);
    }

    public static <T> CatchErrorSubscriber<T> toast(Consumer<? super T> onNext,
                                                    Consumer<? super Throwable> onError) {
        return log(onNext, e -> {
            PaiToast.builder()
                    .buildText(((e instanceof ApiException)|| (e instanceof ApiGatewayException))
                            ? e.getMessage()
                            : "数据解析异常")
                    .setTime(Toast.LENGTH_LONG)
                    .show(App.getApp());
            // If onError is null this throws NullPointerException after the toast.
            // CatchErrorSubscriber swallows exceptions from its onError callback, so doOnError
            // still runs.
            onError.accept(e);
        }, null, null);
    }

    public static <T> CatchErrorSubscriber<T> toast(Consumer<? super T> onNext,
                                                    Consumer<? super Throwable> onError,
                                                    Consumer<? super Disposable> onSubscribe) {
        return log(onNext, e -> {
            PaiToast.builder()
                    .buildText(((e instanceof ApiException)|| (e instanceof ApiGatewayException))
                            ? e.getMessage()
                            : "数据解析异常")
                    .setTime(Toast.LENGTH_LONG)
                    .show(App.getApp());
            // Same order as above: the toast shows first, then the caller's onError runs.
            onError.accept(e);
        }, null, onSubscribe);
    }

    /**
     * Only static factories are offered.
     */
    private ErrorSubscriber() {
        // non instantiatable
    }
}
