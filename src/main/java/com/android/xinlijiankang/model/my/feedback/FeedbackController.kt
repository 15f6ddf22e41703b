/*
 * Builds one list item model per MyItemBean, using the item's index as its id. Taps on an item are
 * sent to the feedback view: the remove icon calls removeImg, the add area calls addImg, and any
 * other view calls previewImg.
 */
package com.android.xinlijiankang.model.my.feedback

import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.EndlessLoadingController
import com.android.xinlijiankang.common.response.MyItemBean
import com.android.xinlijiankang.common.utils.ListHelper
import com.annimon.stream.Stream

class FeedbackController(private val iView: FeedbackContract.View) :
    EndlessLoadingController() {

    fun <T> getList(): List<MyItemBean> {
        return dataList as List<MyItemBean>
    }

    override fun generateModels(dataList: List<*>?) {
        if (ListHelper.hasData(dataList)) {
            Stream.ofNullable(dataList)
                .forEachIndexed { index, info -> getModel(index, info as MyItemBean) }
        }
    }

    private fun getModel(index: Int, info: MyItemBean) {
        FeedbackListItem_()
            .id(index.toString())
            .info(info)
            .clickListener { model, parentView, clickedView, position ->
                when (clickedView?.id) {
                    // The index captured when the model was built is passed on, not the callback's
                    // position argument.
                    R.id.ivRemove -> iView.removeImg(index)
                    R.id.llFeedbackAddImg -> iView.addImg()
                    else -> iView.previewImg(index)
                }
            }
            .addTo(this)
    }
}
