/*
 * Turns a list of course outline videos into Epoxy rows, one per item. Each row shows the video's
 * study status, duration and name, and reports a tap back to the order detail view with the tapped
 * item.
 */
package com.android.xinlijiankang.model.my.orderdetail

import com.android.xinlijiankang.common.base.EndlessLoadingController
import com.android.xinlijiankang.common.utils.ListHelper
import com.android.xinlijiankang.data.reponse.CourseOutlineVideoRes
import com.annimon.stream.Stream

class CourseIntroductionListController(private val iView: OrderDetailContract.View) : EndlessLoadingController() {

    val list: List<Any>
        get() = dataList

    /**
     * Rows are built only when ListHelper.hasData passes, and any item that is not a
     * CourseOutlineVideoRes makes the cast throw.
     */
    override fun generateModels(dataList: List<*>) {
        if (ListHelper.hasData(dataList)) {
            Stream.ofNullable(dataList)
                .forEachIndexed { index, item ->
                    getModel(index, item as CourseOutlineVideoRes)
                }
        }
    }

    private fun getModel(index: Int, courseOutlineVideoRes: CourseOutlineVideoRes) {
        courseOutlineVideoRes.run {
            courseCalagueListItem {
                // The index prefix keeps model ids distinct even when two items share an id; for
                // example, index 2 with id 7 gives 2_7.
                id("${index}_${id}")
                status(studySchedule)
                time(videoUrlBaseFile?.duration)
                title(videoUrlBaseFile?.name)
                listener { _ ->
                    iView.clickPosition(this@run)
                }
            }
        }
    }

}
