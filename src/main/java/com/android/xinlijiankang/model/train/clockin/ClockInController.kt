/*
 * Builds one ClockInItem row per ClockInBean and reports row taps back to the view by list
 * position. getList hands out the controller's inherited dataList as a mutable list.
 */
package com.android.xinlijiankang.model.train.clockin

import com.airbnb.epoxy.OnModelClickListener
import com.android.xinlijiankang.common.base.EndlessLoadingController
import com.android.xinlijiankang.common.utils.ListHelper
import com.android.xinlijiankang.data.reponse.ClockInBean
import com.annimon.stream.Stream

class ClockInController(private val iView: ClockInContract.View) : EndlessLoadingController() {
    fun <T> getList(): MutableList<Any> {
        return dataList
    }

    override fun generateModels(dataList: List<*>) {
        if (ListHelper.hasData(dataList)) {
            Stream.ofNullable(dataList)
                    .forEachIndexed { index, info ->
                        getModel(index, info as ClockInBean)
                    }
        }
    }

    private fun getModel(index: Int, info: ClockInBean) {
        // Ids join position and bean id; for example, index 2 with id 15 gives "2_15", so equal
        // bean ids at different positions still get distinct model ids. The listener captures
        // index, so clickPosition receives the row's position from when the models were built.
        ClockInItem_()
                .id("${index}_${info.id}")
                .logStatus(info.logStatus)
                .reLogStatus(info.reLogStatus)
                .type(info.type)
                .teachTime(info.teachTime)
                .clickListener(OnModelClickListener<ClockInItem_, ClockInItem.Holder> { _, _, _, _ ->
                    iView.clickPosition(index)
                }).addTo(this)
    }
}
