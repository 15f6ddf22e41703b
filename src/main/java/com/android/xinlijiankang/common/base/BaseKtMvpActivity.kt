/*
 * Gives MVP activities the same extras as the plain Kotlin base. IViewKt's loading calls go to the
 * inherited loading and dismissLoading helpers, and each instance owns a MainScope that onDestroy
 * cancels after the base class's own teardown. getContext names BaseMvpActivity explicitly to pick
 * that implementation.
 */
package com.android.xinlijiankang.common.base

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 *
 * description : kotlin BaseMvpActivity基类
 *
 */
abstract class BaseKtMvpActivity<V : IView, P : BasePresenter<V>> : BaseMvpActivity<V, P>(), IViewKt, CoroutineScope by MainScope() {

    override fun showLoading(content: CharSequence?, cancelable: Boolean) {
        loading(content, cancelable)
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun getContext(): Context {
        return super<BaseMvpActivity>.getContext()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
