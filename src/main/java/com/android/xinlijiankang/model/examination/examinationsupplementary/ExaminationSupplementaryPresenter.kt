/*
 * Sends re-examination requests to the backend through the shared Apis client and passes the
 * results to the attached view. Each request starts from getBaseParams and is bound to the
 * presenter lifecycle with bindToLifecycle. PaiRxScheduler.netToMain switches it so the callbacks
 * run on the main thread. It is subscribed with ErrorSubscriber.toast, and both its success and
 * failure lambdas hide the loading indicator. The period lookup and the apply call show loading
 * first; the page-list call does not.
 */
package com.android.xinlijiankang.model.examination.examinationsupplementary

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.response.Enum
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis
import com.android.xinlijiankang.data.reponse.BaseResponse

class ExaminationSupplementaryPresenter : BaseKtPresenter<ExaminationSupplementrayContract.View>(),
    ExaminationSupplementrayContract.Presenter {

    /**
     * The Apis instance is fetched on first use, so a presenter that never sends a request never
     * calls ApiHelper.getApis.
     */
    private val apis: Apis by lazy {
        ApiHelper.getApis()
    }

    override fun getReExamPageList(pageNumber: Int) {
        // The page size is fixed at 20 per request; the caller supplies only the page number.
        apis.getReExamPageList(getBaseParams().apply {
            put("pageNumber", pageNumber)
            put("pageSize", 20)
        }).compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast({ response ->
                view { showExaminationHistory(response?.data) }
                view { hideLoading() }
            }, { err ->
                view { hideLoading() }
            }))
    }

    override fun getReExamPeriod(examinationId: String) {
        view { showLoading("加载中", true) }
        apis.getReExamPeriod(examinationId).compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast<BaseResponse<List<Enum>>>({ response ->
                view { showPeriodBean(response.data) }
                view { hideLoading() }
            }, { err ->
                view { hideLoading() }
            }))
    }

    override fun reExamApply(
        examinationId: String,
        courseType: String,
        periodId: String,
        remark: String
    ) {
        // The four fields are added to the base parameters, and getRequestBody wraps the map as a
        // request body, whereas the page-list call passes its map directly.
        val params = getBaseParams().apply {
            put("courseType", courseType)
            put("examinationId", examinationId)
            put("periodId", periodId)
            put("remark", remark)
        }
        view { showLoading("加载中", true) }
        apis.reExamApply(getRequestBody(params)).compose(bindToLifecycle<Any>())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast<Any>({
                // The success branch does not read the response body; it only shows the
                // confirmation and then hides loading.
                view { showCommitSuccess() }
                view { hideLoading() }
            }, { err ->
                view { hideLoading() }
            }))
    }
}
