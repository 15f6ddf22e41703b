/*
 * Base for Kotlin activities that sends IViewKt's loading calls to BaseActivity's loading and
 * dismissLoading helpers. Each instance also gets its own main-thread coroutine scope, which
 * onDestroy cancels so coroutines launched on it stop with the activity.
 */
package com.android.xinlijiankang.common.base

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 *
 * description : kotlinActivity基类
 *
 */
abstract class BaseKtActivity : BaseActivity(), IViewKt, CoroutineScope by MainScope() {

    override fun showLoading(content: CharSequence?, cancelable: Boolean) {
        loading(content, cancelable)
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun getContext(): Context {
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

}
