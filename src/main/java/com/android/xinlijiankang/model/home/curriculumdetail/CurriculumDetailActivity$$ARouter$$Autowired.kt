/*
 * Fills the detail screen's curriculumId from the launching Intent when the router calls inject
 * with that activity as the target.
 */
package com.android.xinlijiankang.model.home.curriculumdetail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 从 Intent 中注入课程 id
 */
class `CurriculumDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: CurriculumDetailActivity = target as CurriculumDetailActivity
        // The key matches CurriculumDetailActivity.CURRICULUM_ID. The field stays null when the
        // extra is absent, and the screen then requests details with an empty id.
        substitute.curriculumId = substitute.intent.getStringExtra("curriculum_id")
    }
}
