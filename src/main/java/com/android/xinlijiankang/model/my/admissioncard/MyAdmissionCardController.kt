/*
 * Turns the list held by the endless-loading base into Epoxy rows. generateModels casts every
 * element to AdmissionCardBean and adds one MyAdmissionListItem_ per card to this controller. A
 * tap on a row's download area is passed back to the view with that row's position.
 */
package com.android.xinlijiankang.model.my.admissioncard

import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.EndlessLoadingController
import com.android.xinlijiankang.common.response.AdmissionCardBean
import com.android.xinlijiankang.common.utils.ListHelper
import com.annimon.stream.Stream

class MyAdmissionCardController(private val iView: MyAdmissionCardContract.View) : EndlessLoadingController() {

    fun <T> getList() : MutableList<T> {
        return this.dataList as MutableList<T>
    }

    override fun generateModels(dataList: MutableList<*>) {
        if (ListHelper.hasData(dataList)) {
            Stream.ofNullable(dataList).forEachIndexed { index, info -> getModel(index, info as AdmissionCardBean)}
        }
    }

    /**
     * Ids combine the list index and the card id, so index 2 with card id 57 gives "2_57".
     */
    private fun getModel(index: Int, info: AdmissionCardBean) {
        MyAdmissionListItem_()
                .id("${index}_${info.id}")
                .info(info)
                .clickListener { model, holder, clickedView, position ->
                    when (clickedView?.id) {
                        R.id.rlMyAdmissionDownload -> iView.showClickPosition(position)
                    }
                }
                .addTo(this)
    }
}
