/*
 * Sets out how the course detail screen and its presenter talk: the presenter loads course detail
 * or play info by id, and the view receives each result bean.
 */
package com.android.xinlijiankang.model.home.curriculumdetail

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.data.reponse.CurriculumListBean
import com.android.xinlijiankang.data.reponse.VideoBean

interface CurriculumDetailContract {
    interface Presenter : IPresenter {
       fun getDetail(id:String)
       fun getDetailNoToken(id:String)
       fun getPlayInfo(isPub: Int, videoId:String)
    }

    interface View : IViewKt {
        fun showCurriculumBean(curriculumListBean: CurriculumListBean)
        fun showVideoBean(videoBean: VideoBean)
    }
}
