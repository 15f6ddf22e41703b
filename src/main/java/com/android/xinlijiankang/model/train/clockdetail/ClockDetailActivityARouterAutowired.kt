/*
 * Copies the "examine_detail" string extra from the launching intent into
 * ClockDetailActivity.detailString when ARouter injects the activity. The target is cast without a
 * check, so it must be a ClockDetailActivity, and a missing extra leaves detailString null.
 */
package com.android.xinlijiankang.model.train.clockdetail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ClockDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ClockDetailActivity
        substitute.detailString = substitute.getIntent().getStringExtra("examine_detail")
    }
}
