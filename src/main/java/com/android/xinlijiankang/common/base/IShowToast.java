/*
 * Contract for showing short messages from text or a string resource; the two-argument forms take
 * a duration limited by ToastDuration, the others leave duration to the implementation.
 */
package com.android.xinlijiankang.common.base;

import androidx.annotation.StringRes;

public interface IShowToast {

    /**
     * 显示消息提示
     */
    void showMsg(@StringRes int strResId, @ToastDuration int duration);

    /**
     * 显示消息提示
     */
    void showMsg(CharSequence msg, @ToastDuration int duration);

    /**
     * 显示消息提示
     */
    void showMsg(@StringRes int strResId);

    /**
     * 显示消息提示
     */
    void showMsg(CharSequence msg);
}
