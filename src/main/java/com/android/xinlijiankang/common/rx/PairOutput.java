/*
 * Output whose values are androidx Pair objects, so two values can be sent in one modify call. It
 * is backed only by a PublishRelay, so subscribers see only pairs sent after they subscribe.
 */
package com.android.xinlijiankang.common.rx;

import androidx.core.util.Pair;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

/**
 * pair 输出, 简化成两个参数
 */
public class PairOutput<F, S> extends Output<Pair<F, S>> {
    public static <F, S> PairOutput<F, S> createPair() {
        return new PairOutput<>(PublishRelay.create());
    }


    /**
     * use {@link PairOutput#createPair()}
     */
    private PairOutput(Relay<Pair<F, S>> relay) {
        super(relay);
    }

    /**
     * 更新数据
     */
    public void modify(F first, S second) {
        relay.accept(new Pair<>(first, second));
    }
}
