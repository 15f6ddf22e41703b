/*
 * Turns the certificate list into one Epoxy item per AdmissionCardBean, and routes download taps
 * back to the view. getList returns the base class's dataList, so the activity can find the bean
 * at a tapped position.
 */
package com.android.xinlijiankang.model.my.certificate

import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.EndlessLoadingController
import com.android.xinlijiankang.common.response.AdmissionCardBean
import com.android.xinlijiankang.common.utils.ListHelper
import com.annimon.stream.Stream

class MyCertificateController(private val iView: MyCertificateContract.View) : EndlessLoadingController() {

    fun getList() = dataList

    override fun generateModels(dataList: List<*>?) {
        // A null or empty list builds no item models.
        if (ListHelper.hasData(dataList)) {
            @Suppress("UNCHECKED_CAST")
            Stream.ofNullable(dataList as List<AdmissionCardBean>)
                    .forEachIndexed { index, info ->
                        getModel(index, info)
                    }
        }
    }

    private fun getModel(index: Int, info: AdmissionCardBean) {
        myCertificateListItem {
            // Joining the index with the bean id keeps model ids unique even if ids repeat. For
            // example, index 2 with id 7 gives "2_7".
            id(index.toString() + "_" + info.id)
            info(info)
            // Only clicks on the download area are forwarded, along with the model's adapter
            // position.
            clickListener { _, _, view, position ->
                if (view?.id == R.id.rlMyAdmissionDownload) {
                    iView.showClickPosition(position)
                }
            }
        }
    }
}
