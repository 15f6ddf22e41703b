/*
 * Contract for showing and dismissing a progress dialog on a page: the loading overloads take text
 * or a string resource plus a cancelable flag, one adds showCancel, and getLoading exposes the
 * dialog.
 */
package com.android.xinlijiankang.common.base;

import androidx.annotation.StringRes;

import com.android.xinlijiankang.common.dialog.PaiProgressDialog;

public interface IPageLoading {

    PaiProgressDialog getLoading();


    /**
     * 显示loading
     */
    void loading(CharSequence msg, boolean cancelable);

    /**
     * 显示loading
     */
    void loading(CharSequence msg, boolean cancelable, boolean showCancel);

    /**
     * 显示loading
     */
    void loading(@StringRes int msg, boolean cancelable);


    /**
     * 关闭loading
     */
    void dismissLoading();

}
