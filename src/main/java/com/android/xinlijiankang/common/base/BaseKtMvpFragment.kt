/*
 * Gives MVP fragments the same extras as the plain Kotlin base. Loading calls go to the inherited
 * helpers, and a per-instance MainScope is cancelled in onDestroy after the base teardown.
 * getContext names BaseMvpFragment explicitly and may return null while the fragment is detached.
 */
package com.android.xinlijiankang.common.base

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 *
 * description : kotlin BaseKtMvpFragment基类
 *
 */
abstract class BaseKtMvpFragment<V : IView, P : BasePresenter<V>> : BaseMvpFragment<V, P>(), IViewKt, CoroutineScope by MainScope() {

    override fun showLoading(content: CharSequence?, cancelable: Boolean) {
        loading(content, cancelable)
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun getContext(): Context? {
        return super<BaseMvpFragment>.getContext()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

}
