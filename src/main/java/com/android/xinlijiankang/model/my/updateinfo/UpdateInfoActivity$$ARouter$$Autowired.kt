/*
 * Fills UpdateInfoActivity.updateType from the launching intent's "update_type" string extra when
 * ARouter runs injection. It also fetches the SerializationService instance before the target is
 * cast.
 */
package com.android.xinlijiankang.model.my.updateinfo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UpdateInfoActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as UpdateInfoActivity
        target.updateType = target.intent.getStringExtra("update_type")
    }
}
