/*
 * Builds the course-page query from the base parameters plus the given filters and requests it
 * through the lazily created Apis instance. The response's page data goes to the view on the main
 * thread. The request is bound to the lifecycle, and the loading indicator is hidden on both
 * success and error.
 */
package com.android.xinlijiankang.model.home.curriculum

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis
import com.android.xinlijiankang.data.reponse.BaseResponse
import com.android.xinlijiankang.data.reponse.CurriculumListBean
import io.reactivex.functions.Consumer

class CurriculumListPresenter : BaseKtPresenter<CurriculumListContract.View>() ,CurriculumListContract.Presenter {

    private val apis: Apis by lazy { ApiHelper.getApis() }

    override fun getCoursePageList(
        desc: Int,
        courseName: String,
        courseTypeId: String,
        courseTypeIdList: String,
        pageNumber: Int
    ) {
        // Unused filters are still sent as empty strings, and only isDesc is conditional.
        val param = getBaseParams()
        if (desc != -1) param["isDesc"] = desc //为-1时不传该参数
        param["courseName"] = courseName //课程名称
        param["courseTypeId"] = courseTypeId //课程分类id
        param["courseTypeIdList"] = courseTypeIdList //课程分类id列表
        param["pageNumber"] = pageNumber
        // The page size is fixed here and is separate from the 10 passed to the fragment's loading
        // helper.
        param["pageSize"] = 20

        apis.getCoursePageList(param)
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain<BaseResponse<PageData<CurriculumListBean>>>())
            .subscribe(ErrorSubscriber.toast(Consumer { response ->
                view { showPageList(response.data); hideLoading() }
            }, Consumer { view { hideLoading() } }))
    }
}
