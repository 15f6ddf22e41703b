/*
 * When the router injects a ForgetPasswordActivity, this copies the "type" intent extra into its
 * `type` field. If the extra is missing, the field keeps its current value.
 */
package com.android.xinlijiankang.model.login.forgetlogin

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ForgetPasswordActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Passing any other object throws ClassCastException.
        val target = `object` as ForgetPasswordActivity
        target.type = target.intent.getIntExtra(ForgetPasswordActivity.TYPE, target.type)
    }
}
