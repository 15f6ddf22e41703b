/*
 * Turns the paged message list held by the endless-loading base controller into one row model per
 * message, and sends each row's tap back to the view as a position.
 */
package com.android.xinlijiankang.model.my.message

import com.android.xinlijiankang.common.base.EndlessLoadingController
import com.android.xinlijiankang.common.response.MessageBean
import com.android.xinlijiankang.common.utils.ListHelper
import com.annimon.stream.Stream

class MyMessageController(private val iView: MyMessageContract.View) : EndlessLoadingController() {

    fun <T> getList(): MutableList<T?>? {
        // An unchecked cast: the caller chooses T, and a wrong type fails only when an element is
        // used.
        return dataList as MutableList<T?>?
    }

    override fun generateModels(dataList: MutableList<*>?) {
        if (ListHelper.hasData(dataList)) {
            Stream.ofNullable<Any>(dataList).forEachIndexed { i: Int, item: Any ->
                val info = item as MessageBean
                getModel(i,info)
            }
        }
    }

    private fun getModel(index: Int,info: MessageBean){
        MyMessageListItem_()
            .id(index.toString() + "_" + info.id)
            .info(info)
            .clickListener { model, parentView, clickedView, position ->
                iView.showClickPosition(position)
            }.addTo(this)
    }

}
