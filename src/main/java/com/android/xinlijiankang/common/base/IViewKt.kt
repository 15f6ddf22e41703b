/*
 * Extends IView with showing a loading dialog, with optional text and cancelability, and hiding
 * it.
 */
package com.android.xinlijiankang.common.base

interface IViewKt : IView {
    /**
     * 展示加载框
     */
    fun showLoading(content: CharSequence?, cancelable: Boolean)

    /**
     * 隐藏加载框
     */
    fun hideLoading()
}
