/*
 * Turns the endless-loading data list into one list row per PaperListBean entry. Rows are built
 * only when ListHelper reports data, and every element is cast to PaperListBean. Each row gets an
 * id made from its position and the entry's id, and a click listener that branches on the id of
 * the view that was clicked.
 */
package com.android.xinlijiankang.model.examination.paperlist

import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.EndlessLoadingController
import com.android.xinlijiankang.common.utils.ListHelper
import com.android.xinlijiankang.data.reponse.PaperListBean
import com.annimon.stream.Stream

class PaperListController : EndlessLoadingController() {

    fun <T> getList() :List<T>{
        // The cast is unchecked, so the caller's T is checked only when elements are read.
        return dataList as List<T>
    }

    override fun generateModels(dataList: MutableList<Any?>) {
        if (ListHelper.hasData(dataList)) {
            Stream.ofNullable<PaperListBean>(dataList as List<PaperListBean>).forEachIndexed { index, info ->
                getModel(index, info)
            }
        }
    }

    private fun getModel(index: Int, info: PaperListBean) {
        PaperListAnswerTitleItem_()
            .id("${index}_${info.id}")
            .info(info)
            .clickListener { model, parentView, clickedView, position ->
                when (clickedView?.id) {
                    R.id.aet_submit_answer -> {

                    }
                }
            }.addTo(this)
    }
}
