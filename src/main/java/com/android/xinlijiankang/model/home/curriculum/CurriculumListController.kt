/*
 * Turns the loaded course beans into one Epoxy row each, keyed by position and course id. Tapping
 * a row opens the course detail screen with the view's context. generateModels rebuilds rows from
 * the controller's shared data list.
 */
package com.android.xinlijiankang.model.home.curriculum

import com.annimon.stream.Stream
import com.android.xinlijiankang.common.base.EndlessLoadingController
import com.android.xinlijiankang.common.utils.ListHelper
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.data.reponse.CurriculumListBean

class CurriculumListController(private val iView: CurriculumListContract.View) : EndlessLoadingController() {

    /**
     * This cast is unchecked, so the caller picks T, and a wrong type only fails once elements are
     * read.
     */
    fun <T> getList(): MutableList<T> = dataList as MutableList<T>

    override fun generateModels(dataList: MutableList<*>) {
        if (ListHelper.hasData(dataList)) {

            Stream.ofNullable(dataList).forEachIndexed { index, info -> getModel(index, info as CurriculumListBean) }
        }
    }

    private fun getModel(index:Int, info:CurriculumListBean) {
        curriculumListItem {
            id("${index}_${info.id}")
            info(info)
            clickListener { _, _, _, _ ->
                RouterHelper.openCurriculumDetailActivity(iView.context,info.id)
            }
        }
    }
}
