/*
 * Pairs a presenter that starts the home requests with a view that receives their results:
 * banners, course types, paged course lists and a URL. Apart from the token refresh, each
 * presenter call leads to at most one matching view callback, and the view also has to answer
 * hideLoading from IViewKt.
 */
package com.android.xinlijiankang.model.home

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.common.response.BannerBean
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.data.reponse.CurriculumListBean
import com.android.xinlijiankang.data.reponse.HomeCurriculumBean

interface HomeContract {
    interface View: IViewKt {
        /**
         * This is the only callback that takes a nullable payload, because HomePresenter passes
         * the response data through a safe call.
         */
        fun showBannerList(bannerList: PageData<BannerBean>?)
        fun showCurriculumBean(curriculumBean: HomeCurriculumBean)
        fun showPageList(pageData: PageData<CurriculumListBean>)
        fun showUrl(url: String)
    }

    interface Presenter : IPresenter {
        fun bannerList(pageType: Int, platformType: Int)
        fun getEnumList()
        fun getCourseTypeList()
        fun getStudentPageList(studyScheduleStatus: Int, pageNumber: Int)
        fun saveStudyRecord(studyTime: Int, videoId: String)
        fun addOrUpdateDetail(studyTime: Int, videoId: String)
        fun refreshToken()
    }
}
