/*
 * Turns a list of video tutorial records into Epoxy list item models, one per record. It gives
 * each item a title and a click listener that passes the record back to the view.
 */
package com.android.xinlijiankang.model.my.videotutorial

import android.view.View

import com.android.xinlijiankang.common.base.EndlessLoadingController
import com.android.xinlijiankang.common.utils.ListHelper
import com.android.xinlijiankang.data.reponse.VideoTutorialBean
import com.annimon.stream.Stream

class VideoTurorialListController(iView: VideoTutorialContract.View) : EndlessLoadingController() {
    private val iView: VideoTutorialContract.View = iView
    fun <T> getList() = dataList
    /**
     * An empty or missing list adds no models.
     */
    override fun generateModels(dataList: List<*>?) {
        if (!ListHelper.hasData(dataList)) {
        } else {
            // Every element must be a VideoTutorialBean, or the cast throws.
            Stream.ofNullable(dataList).forEachIndexed { index, info ->
                getModel(
                    index,
                    info as VideoTutorialBean
                )
            }
        }
    }

    private fun getModel(position: Int, videoTurorialBean: VideoTutorialBean) {
        videoTurorialListItem {
            // The id joins the position and the record id, so position 2 with id 7 gives "2_7".
            id(position.toString() + "_" + videoTurorialBean.id)
                .title(videoTurorialBean.videoName)
                .clickListener(View.OnClickListener {
                    iView.clickPosition(videoTurorialBean)
                })
        }
    }
}
