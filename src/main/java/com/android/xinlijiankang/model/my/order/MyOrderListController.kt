/*
 * Turns the order data held by EndlessLoadingController into OrderListItem_ rows. Each row opens
 * the order detail for its courseId when tapped, using the context of the view passed in.
 */
package com.android.xinlijiankang.model.my.order

import com.android.xinlijiankang.common.base.EndlessLoadingController
import com.android.xinlijiankang.common.utils.ListHelper
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.data.reponse.CurriculumListBean
import com.annimon.stream.Stream

class MyOrderListController(private val iView: MyOrderContract.View) : EndlessLoadingController() {


    /**
     * 获得实际的data数据
     */
    fun <T> getList(): List<Any> {
        return dataList
    }

    override fun generateModels(dataList: List<*>) {
        // A null or empty list builds no rows.
        if (ListHelper.hasData(dataList)) {
            Stream.ofNullable(dataList)
                .forEachIndexed { index, item ->
                    getModel(index, item as CurriculumListBean)
                }
        }
    }

    private fun getModel(index: Int, info: CurriculumListBean) {
        OrderListItem_()
            .id("${index}_${info.id}")
            .info(info)
            .clickListener { _, _, _, _ ->
                RouterHelper.openOrderDetailActivity(iView.context, info.courseId)
            }
            .addTo(this)
    }

}
