/*
 * Turns one status's training beans into Epoxy item models, each with a click handler that can
 * open clock-in.
 */
package com.android.xinlijiankang.model.train

import android.app.Activity
import com.android.xinlijiankang.common.base.EndlessLoadingController
import com.android.xinlijiankang.common.utils.DateTimeUtils
import com.android.xinlijiankang.common.utils.ListHelper
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.data.reponse.TrainListBean
import com.annimon.stream.Stream

class TrainListController(private val iView: TrainContract.View, private val status: Int) : EndlessLoadingController() {

    fun <T> getList(): List<Any?> {
        return dataList
    }

    override fun generateModels(dataList: MutableList<*>?) {
        if (ListHelper.hasData(dataList)) {
            Stream.ofNullable(dataList as Iterable<TrainListBean>).forEachIndexed { index, info -> getModel(index, info) }
        }
    }

    private fun getModel(index: Int, info: TrainListBean) {
        // Prefixing the index keeps model ids distinct even when two beans share an id, for
        // example "3_57" and "4_57".
        TrainListItem_().id("${index}_${info.id}")
            .info(info)
            .status(status)
            .clickListener { _, _, _, _ ->
                if (status == 0) {
                    // Only the status 0 list reacts to clicks. The value is milliseconds from
                    // teachTime to nowDate, both parsed as yyyy-MM-dd HH:mm:ss, and it is negative
                    // while teaching is still ahead.
                    val time = DateTimeUtils.stringToDate(info.nowDate, "yyyy-MM-dd HH:mm:ss").time - DateTimeUtils.stringToDate(info.teachTime, "yyyy-MM-dd HH:mm:ss").time
                    // Clock-in opens only below 86,400,000 ms. For example, nowDate 10:00 with
                    // teachTime 09:00 the same day gives 3,600,000, which opens it.
                    if (time < 24 * 60 * 60 * 1000) {
                        RouterHelper.openClockInActivity(iView.context as Activity?,info.id,info.periodNo,)
                    }
                }

            }
            .addTo(this)
    }

}
