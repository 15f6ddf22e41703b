/*
 * Loads one page of the student's curricula from the API and hands the result to the attached
 * view. On success the view shows the page and hides its loading state; on failure it only hides
 * loading.
 */
package com.android.xinlijiankang.model.home.student

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.rx.PaiRxScheduler
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.data.http.Apis

class StudentCurriculumListPresenter : BaseKtPresenter<StudentCurriculumListContract.View>(),
    StudentCurriculumListContract.Presenter {
  private val apis: Apis by lazy {
    ApiHelper.getApis()
  }

  override fun getStudentPageList(studyScheduleStatus: Int, pageNumber: Int) {
    // Starts from the shared base parameters, then adds this request's filter and paging fields.
    val param = baseParams
    param["studyScheduleStatus"] = studyScheduleStatus
    param["pageNumber"] = pageNumber
    // The page size is fixed at 20 whatever the caller asks for.
    param["pageSize"] = 20
    // bindToLifecycle ties the request to the presenter's lifecycle before the scheduler transform
    // is applied.
    apis.getStudentPageList(param).compose(bindToLifecycle()).compose(PaiRxScheduler.netToMain())
        .subscribe(ErrorSubscriber.toast({ pageData ->
          view {
            it.showPageList(pageData.data)
            it.hideLoading()
          }
        }, {
          view {
            it.hideLoading()
          }
        }))
  }
}
