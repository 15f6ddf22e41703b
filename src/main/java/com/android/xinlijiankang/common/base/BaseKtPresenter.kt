package com.android.xinlijiankang.common.base

/**
 * kotlin Presenter基类
 */
abstract class BaseKtPresenter<V : IViewKt> : BasePresenter<V>() {

    /**
     * Runs the block only while a view is attached, with the view both as receiver and as its
     * argument, so `view { hideLoading() }`, `view { it.hideLoading() }` and `view { v -> … }` all
     * work. Does nothing after detachView().
     */
    protected fun view(block: V.(V) -> Unit) {
        view().ifPresent { it.block(it) }
    }
}
