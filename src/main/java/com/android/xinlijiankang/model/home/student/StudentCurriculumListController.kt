/*
 * Builds the Epoxy rows for the student curriculum list from the data EndlessLoadingController
 * passes to generateModels. Each row shows one curriculum and opens its detail screen on click,
 * using the view's context.
 */
package com.android.xinlijiankang.model.home.student

import com.android.xinlijiankang.common.base.EndlessLoadingController
import com.android.xinlijiankang.common.utils.ListHelper
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.data.reponse.CurriculumListBean
import com.annimon.stream.Stream

class StudentCurriculumListController(private val iView: StudentCurriculumListContract.View) : EndlessLoadingController(){
  fun <T> getList(): List<Any> {
    return dataList
  }

  override fun generateModels(list: MutableList<*>?) {
    if (ListHelper.hasData(list)) {
      Stream.ofNullable(list as List<CurriculumListBean>?).forEachIndexed{ index : Int, value : CurriculumListBean ->
        getModel(index,value)
      }
    }
  }

  /**
   * The model id comes from the position, e.g. index 3 gives "3_", so a row's identity follows its
   * slot and not its curriculum.
   */
  private fun  getModel(index : Int,value: CurriculumListBean){
    StudentListItem_()
      .id("${index}_")
      .info(value)
      .clickListener { _, _, _, _ ->
        RouterHelper.openCurriculumDetailActivity(iView.context, value.id)
      }
      .addTo(this)
  }

}
