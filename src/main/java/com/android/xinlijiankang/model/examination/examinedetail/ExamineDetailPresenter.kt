/*
 * Presenter for the detail screen; its Apis client is built from ApiHelper only on first access,
 * through lazy.
 */
package com.android.xinlijiankang.model.examination.examinedetail

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis

class ExamineDetailPresenter : BaseKtPresenter<ExamineDetailContract.View>(),
    ExamineDetailContract.Presenter {
    
    private val apis: Apis by lazy { ApiHelper.getApis() }
}
