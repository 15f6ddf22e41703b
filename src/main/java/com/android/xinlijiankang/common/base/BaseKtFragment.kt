/*
 * Base for Kotlin fragments that sends IViewKt's loading calls to the inherited loading helpers.
 * Each instance gets a MainScope that is cancelled in the fragment's onDestroy, not when its view
 * goes. getContext may return null while the fragment is detached.
 */
package com.android.xinlijiankang.common.base

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 *
 * description : kotlin Fragment基类
 *
 */
abstract class BaseKtFragment : BaseFragment(), IViewKt, CoroutineScope by MainScope() {

    override fun showLoading(content: CharSequence?, cancelable: Boolean) {
        loading(content, cancelable)
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun getContext(): Context? {
        return super<BaseFragment>.getContext()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
