/*
 * Fills ClockInActivity's clockId and periodNo from the "clock_id" and "period_no" string extras
 * of the launching intent when ARouter injects the activity. A missing extra leaves its field
 * null, and the target is cast to ClockInActivity without a check.
 */
package com.android.xinlijiankang.model.train.clockin

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ClockInActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ClockInActivity
        substitute.clockId = substitute.getIntent().getStringExtra("clock_id")
        substitute.periodNo = substitute.getIntent().getStringExtra("period_no")
    }
}
