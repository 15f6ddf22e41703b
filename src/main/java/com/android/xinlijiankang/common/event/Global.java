/*
 * Static shortcuts that pass each call unchanged to the EventManager singleton, so callers can
 * register, unregister and post without holding a reference to it.
 */
package com.android.xinlijiankang.common.event;

import com.android.xinlijiankang.common.event.eventdata.DataEvent;

/**
 * 提供全局方法的入口
 * <br>
 * <br>本接口非线程安全，请在主线程执行所有操作
 *
 */
public class Global {
    public static final String TAG = Global.class.getSimpleName();

    public static void addListener(String eventType, IEventListener listener) {
        EventManager.getInstance()
                .addListener(eventType, listener);
    }


    public static void removeListener(String eventType, IEventListener listener) {
        EventManager.getInstance()
                .removeListener(eventType, listener);
    }

    public static void addListeners(String[] eventTypes, IEventListener listener) {
        EventManager.getInstance()
                .addListeners(eventTypes, listener);
    }

    public static void removeListeners(String[] eventTypes, IEventListener listener) {
        EventManager.getInstance()
                .removeListeners(eventTypes, listener);
    }

    /**
     * With the MAIN mode used by EventManager, a post from the main thread reaches listeners
     * before this returns, while a post from another thread is queued to the main thread.
     */
    public static void post(DataEvent data) {
        EventManager.getInstance()
                .post(data);
    }
}
