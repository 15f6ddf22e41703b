package com.android.xinlijiankang.common.base;

/**
 * <p>描述：P的事件</p>
 *
 */
public enum PresenterEvent {
    /**
     * attach：presenter初始完成；
     */
    ATTACH,

    /**
     * detach：presenter被销毁
     */
    DETACH,


}
