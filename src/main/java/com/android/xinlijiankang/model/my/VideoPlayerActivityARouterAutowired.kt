/*
 * Fills VideoPlayerActivity.videoUrl from the VIDEO_URL string extra of that activity's intent.
 * inject needs a non-null VideoPlayerActivity: the cast throws for any other type, and the !!
 * throws for null.
 */
package com.android.xinlijiankang.model.my

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoPlayerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = `object` as VideoPlayerActivity?
        substitute!!.videoUrl =
            substitute.intent.getStringExtra(
                VideoPlayerActivity.VIDEO_URL
            )
    }
}
