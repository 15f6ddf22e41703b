/*
 * Adds an OrderListItem_ to an EpoxyController, configured inline through a builder block.
 */
package com.android.xinlijiankang.model.my.order

import com.airbnb.epoxy.EpoxyController

// 订单列表项
fun EpoxyController.orderListItem(modelInitializer: OrderListItemBuilder.() -> Unit) {
    OrderListItem_()
        .apply(modelInitializer)
        .addTo(this)
}
