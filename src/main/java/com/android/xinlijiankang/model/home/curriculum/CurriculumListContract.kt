/*
 * Declares the view and presenter pair for a paged course list. The presenter fetches one page by
 * filters and page number, and the view receives that page's data, which may be null.
 */
package com.android.xinlijiankang.model.home.curriculum

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.data.reponse.CurriculumListBean

interface CurriculumListContract {

    interface View : IViewKt{
         fun showPageList(pageData: PageData<CurriculumListBean>?)
    }

    interface Presenter : IPresenter{
        fun getCoursePageList(desc: Int, courseName: String, courseTypeId: String,
                courseTypeIdList: String, pageNumber: Int)
    }
}
