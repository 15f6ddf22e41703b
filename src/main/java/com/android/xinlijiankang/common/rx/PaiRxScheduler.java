/*
 * Named presets for SchedulerTransformer. Each picks a subscribeOn and an observeOn scheduler, and
 * null leaves that step out. network and db are aliases of io, so all three subscribe on the io
 * pool and leave delivery on the emitting thread.
 */
package com.android.xinlijiankang.common.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 调度器类型变形器的简化版本
 *
 */
public class PaiRxScheduler {

    public static <T> SchedulerTransformer<T> toMain() {
        // Moves only delivery to the main thread; subscription stays on the caller's thread.
        return SchedulerTransformer.create(null, AndroidSchedulers.mainThread());
    }

    public static <T> SchedulerTransformer<T> network() {
        return io();
    }

    public static <T> SchedulerTransformer<T> netToMain() {
        return SchedulerTransformer.create(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static <T> SchedulerTransformer<T> db() {
        return io();
    }

    public static <T> SchedulerTransformer<T> io() {
        return SchedulerTransformer.create(Schedulers.io(), null);
    }

    public static <T> SchedulerTransformer<T> logic() {
        return SchedulerTransformer.create(Schedulers.computation(), null);
    }

    public static <T> SchedulerTransformer<T> logicToMain() {
        return SchedulerTransformer.create(Schedulers.computation(), AndroidSchedulers.mainThread());
    }

    private PaiRxScheduler() {
        // non instantiatable
    }
}
