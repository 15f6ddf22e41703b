/*
 * Turns the controller's data list into one ExaminationHistoryListItem_ model per record, and each
 * model opens that record's detail screen when tapped.
 */
package com.android.xinlijiankang.model.examination.examinationsupplementary

import android.app.Activity

import com.airbnb.epoxy.OnModelClickListener
import com.android.xinlijiankang.common.base.EndlessLoadingController
import com.android.xinlijiankang.common.utils.ListHelper
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.data.reponse.ExaminationHistoryBean
import com.annimon.stream.Stream

class ExaminationHistoryListController(private val iView: ExaminationSupplementrayContract.View) : EndlessLoadingController() {

    /**
     * Returns the base class's dataList as it is, and T plays no part.
     */
    fun <T> getList(): List<Any?> = dataList

    override fun generateModels(dataList: List<*>?) {
        // Every element must be an ExaminationHistoryBean, or the cast inside the loop throws.
        if (ListHelper.hasData(dataList)) {
            Stream.ofNullable(dataList).forEachIndexed { i, info ->
                getModel(i, info as ExaminationHistoryBean)
            }
        }
    }

    private fun getModel(index: Int, info: ExaminationHistoryBean) {
        // Ids are positional, so the third row gets 2_. The click casts the view's context to
        // Activity for the router.
        ExaminationHistoryListItem_()
                .id("${index}_")
                .info(info)
                .clickListener(OnModelClickListener<ExaminationHistoryListItem_, ExaminationHistoryListItem.Holder> { _, _, _, _ ->
                    RouterHelper.openExamineDetailActivity(iView.context as Activity,info)
                })
                .addTo(this)
    }


}
