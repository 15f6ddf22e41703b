/*
 * Presenter for the search screen, holding an Apis instance from ApiHelper that is created lazily
 * on first access.
 */
package com.android.xinlijiankang.model.home.search

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis

/**
 * <pre>
 *     desc   : 搜索页面
 * </pre>
 */
class SearchPresenter : BaseKtPresenter<SearchContract.View>(), SearchContract.Presenter {

    private val apis: Apis by lazy {
        ApiHelper.getApis()
    }
}
