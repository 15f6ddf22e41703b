/*
 * Turns the rows held by EndlessLoadingController into Epoxy models, one per
 * ClockSupplementaryBean, and each model opens the clock detail screen for its own row when
 * clicked.
 */
package com.android.xinlijiankang.model.train.clocksupplementary

import android.app.Activity
import com.airbnb.epoxy.OnModelClickListener
import com.android.xinlijiankang.common.base.EndlessLoadingController
import com.android.xinlijiankang.common.utils.ListHelper
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.data.reponse.ClockSupplementaryBean
import com.annimon.stream.Stream

class ClockHistoryListController
constructor(private val iView: ClockSupplementrayContract.View) : EndlessLoadingController() {
    fun <T> getList(): List<Any> {
        return dataList
    }

    // An empty or null list adds no models, and every row must be a ClockSupplementaryBean or the
    // cast throws.
    override fun generateModels(dataList: MutableList<*>?) {
        if (ListHelper.hasData(dataList)) {
            Stream.ofNullable(dataList).forEachIndexed { index, info -> this.getModel(index, info as ClockSupplementaryBean) }
        }
    }

    // Ids are based on position (0_, 1_ and so on). The click casts the view's context to
    // Activity, so the view must be hosted by one.
    private fun getModel(index: Int, info: ClockSupplementaryBean) {
        ClockHistoryListItem_()
                .id("${index}_")
                .info(info)
                .clickListener(OnModelClickListener<ClockHistoryListItem_, ClockHistoryListItem.Holder> { _, _, _, _ ->
                    RouterHelper.openClockDetailActivity(iView.context as Activity, info)
                }).addTo(this)
    }
}
