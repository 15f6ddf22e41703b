/*
 * Turns the examination list held by an endless-loading controller into Epoxy rows, one
 * ExaminationListItem_ per bean, each tagged with the controller's join status. Tapping a row's
 * tvAddExamination view calls back into the view with that row's examination id.
 */
package com.android.xinlijiankang.model.examination

import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.EndlessLoadingController
import com.android.xinlijiankang.common.response.ExaminationBean
import com.android.xinlijiankang.common.utils.ListHelper
import com.annimon.stream.Stream

class ExaminationController(private val iView: ExaminationContract.View, private val joinStatus: Int) : EndlessLoadingController() {

    /**
     * The cast is unchecked, so a wrong T only fails later, when an element is read as that type.
     */
    fun <T : Any?> getList(): List<T> {
        return dataList as List<T>
    }

    override fun generateModels(dataList: List<*>?) {
        if (ListHelper.hasData(dataList)) {
            // The !! throws if the list holds a null element.
            Stream.ofNullable(dataList as List<ExaminationBean>?).forEachIndexed { index: Int, info: ExaminationBean? ->
                getModel(index, info!!)
            }
        }
    }

    private fun getModel(index: Int, info: ExaminationBean) {
        // The id joins position and examinationId, so index 3 with id 7 gives 3_7, and two rows
        // with the same examination id still get distinct ids.
        ExaminationListItem_()
            .id("${index}_${info.examinationId}")
            .info(info)
            .joinStatus(joinStatus)
            .clickListener { _, _, view, _ ->
                if (view?.id == R.id.tvAddExamination) {
                    // A row whose examinationId is null ignores the click.
                    info.examinationId?.let { iView.addExamination(it) }
                }
            }.addTo(this)
    }
}
