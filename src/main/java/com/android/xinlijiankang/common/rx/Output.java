package com.android.xinlijiankang.common.rx;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

/**
 * 输出, 通过 {@code modify} 发送数据, 通过 {@code valueChange} 订阅
 *
 */
public class Output<T> {
    /**
     * Relays never terminate, so subscribers receive values only, with no error or completion
     * events.
     */
    protected Relay<T> relay;
    /**
     * 同 {@link #publish()}
     */
    public static <T> Output<T> create() {
        return publish();
    }

    /**
     * 基于 {@code PublishRelay}, 只发送订阅之后 {@code modify} 的数据
     */
    public static <T> Output<T> publish() {
        return new Output<>(PublishRelay.create());
    }

    /**
     * 基于 {@code BehaviorRelay}, 订阅时会收到最新一次 {@code modify} 的数据
     */
    public static <T> Output<T> behavior() {
        return new Output<>(BehaviorRelay.create());
    }

    Output(Relay<T> relay) {
        this.relay = relay;
    }

    /**
     * 发送新值
     */
    public void modify(T value) {
        // RxJava 2 rejects null, so value must not be null.
        relay.accept(value);
    }

    /**
     * 值改变事件
     */
    public Observable<T> valueChange() {
        return relay;
    }
}
