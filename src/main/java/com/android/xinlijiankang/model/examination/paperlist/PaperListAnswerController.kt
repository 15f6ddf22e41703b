/*
 * Turns a list of Children into answer cells. generateModels builds one PaperListAnswerItem per
 * element, and clicking a cell hands that Children to PaperListActivity.paperListClick.modify.
 */
package com.android.xinlijiankang.model.examination.paperlist

import com.android.xinlijiankang.common.base.EndlessLoadingController
import com.android.xinlijiankang.common.utils.ListHelper
import com.android.xinlijiankang.data.reponse.Children
import com.annimon.stream.Stream

class PaperListAnswerController : EndlessLoadingController() {

    fun <T> getList(): MutableList<Any> {
        return dataList as MutableList<Any>
    }

    override fun generateModels(dataList: MutableList<*>?) {
        // A list without data builds no models, and any element that is not a Children makes the
        // cast throw.
        if (ListHelper.hasData(dataList)) {
            Stream.ofNullable(dataList).forEachIndexed { index, info ->
                getModel(index, info as Children)
            }
        }
    }


    private fun getModel(index: Int, info: Children) {

        paperListAnswerItem {
            // Combining the index with info.id, as in "3_abc", keeps ids distinct even when two
            // entries share an id.
            id("${index}_${info.id}")
            info(info)
            position(index)
            clickListener { _, _, _, _ ->
                run {
                    PaperListActivity.paperListClick.modify(info)
                }
            }
        }
    }
}
