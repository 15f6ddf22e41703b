/*
 * Callback that receives a DataEvent and answers with a boolean.
 */
package com.android.xinlijiankang.common.event;

import com.android.xinlijiankang.common.event.eventdata.DataEvent;

/**
 * 事件钩子接口
 */
public interface IHookListener {
    public abstract boolean onHook(DataEvent data);
}
