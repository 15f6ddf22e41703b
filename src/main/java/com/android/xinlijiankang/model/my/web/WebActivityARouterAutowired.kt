/*
 * Copies the routed intent extras into a WebActivity's url and type fields. The cast means inject
 * accepts only a WebActivity.
 */
package com.android.xinlijiankang.model.my.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as WebActivity

        substitute.url = substitute.intent.getStringExtra(WebActivity.URL)

        // Passing the current type as the default keeps 0 when the extra is absent. The !!
        // requires type to be non-null at this point.
        substitute.type = substitute.intent.getIntExtra(WebActivity.TYPE, substitute.type!!)

    }
}
