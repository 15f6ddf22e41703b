/*
 * When ARouter injects an OrderDetailActivity, its orderId is filled from the launching intent's
 * ORDER_ID string extra. A missing extra leaves orderId null, and any other target type makes the
 * cast throw.
 */
package com.android.xinlijiankang.model.my.orderdetail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `OrderDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as OrderDetailActivity
        substitute.orderId = target.getIntent().getStringExtra(OrderDetailActivity.ORDER_ID)
    }
}
