/*
 * Presenter for the clock detail screen; it declares no calls of its own and only holds an API
 * handle from ApiHelper, created lazily on first access.
 */
package com.android.xinlijiankang.model.train.clockdetail

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis

class ClockDetailPresenter : BaseKtPresenter<ClockDetailContract.View>(),
    ClockDetailContract.Presenter {

    private val apis: Apis by lazy { ApiHelper.getApis() }

}
