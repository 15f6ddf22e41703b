package com.android.xinlijiankang.model.my.admissioncard

import com.airbnb.epoxy.EpoxyController

/**
 * 为 Epoxy 生成的 Builder 类型定义 DSL 生成器，
 * 可以写成 `myAdmissionListItem { id(123) }`，创建模型、初始化后添加到控制器中
 */


inline fun EpoxyController.myAdmissionListItem(
    modelInitializer: MyAdmissionListItemBuilder.() -> Unit
) {
    // The initializer should set an id, because Epoxy rejects models added without one.
    MyAdmissionListItem_().apply(modelInitializer).addTo(this)
}
