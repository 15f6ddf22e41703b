/*
 * Presenter for the exam screen; its API client is fetched from ApiHelper on first access, because
 * the delegate is lazy.
 */
package com.android.xinlijiankang.model.my.makeexam

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis

class MakeExamPresenter : BaseKtPresenter<MakeExamContract.View>(), MakeExamContract.Presenter{

    private val apis: Apis by lazy { ApiHelper.getApis() }
}
