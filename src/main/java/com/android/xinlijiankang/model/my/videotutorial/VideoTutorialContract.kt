/*
 * Defines how the video tutorial screen and its presenter talk to each other. The presenter
 * fetches a page by number, and the view shows that page and handles a tapped tutorial.
 */
package com.android.xinlijiankang.model.my.videotutorial

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.data.reponse.VideoTutorialBean

interface VideoTutorialContract {

    interface View : IViewKt {
        fun showOperateVideoList(pageData: PageData<VideoTutorialBean>)
        fun clickPosition(videoTurorialBean: VideoTutorialBean)
    }

    interface Presenter : IPresenter {
        fun getPageListOperateVideo(pageNumber: Int)
    }
}
