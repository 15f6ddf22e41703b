/*
 * Groups the view and presenter types for the search screen; neither adds members beyond IViewKt
 * and IPresenter.
 */
package com.android.xinlijiankang.model.home.search

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt

/**
 * <pre>
 *     desc   : 搜索页面
 * </pre>
 */
interface SearchContract {

    interface View : IViewKt

    interface Presenter : IPresenter
}
