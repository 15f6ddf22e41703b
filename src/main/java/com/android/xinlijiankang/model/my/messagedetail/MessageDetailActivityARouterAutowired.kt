/*
 * Copies the "message_detail" string extra from the launching intent into
 * MessageDetailActivity.detailString. It also looks up the SerializationService, but the plain
 * string read never uses it.
 */
package com.android.xinlijiankang.model.my.messagedetail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MessageDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)

        // A null target, or one that is not a MessageDetailActivity, fails this cast and throws.
        val substitute = target as MessageDetailActivity

        // The key must match MessageDetailActivity.MESSAGE_DETAIL. When the extra is absent,
        // getStringExtra leaves detailString null.
        substitute.detailString = substitute.intent.getStringExtra("message_detail")
    }
}
