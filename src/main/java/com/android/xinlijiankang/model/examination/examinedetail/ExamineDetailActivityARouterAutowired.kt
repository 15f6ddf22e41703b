/*
 * Copies the "examine_detail" intent extra into ExamineDetailActivity.detailString when inject is
 * called with that activity. It also looks up ARouter's SerializationService and keeps it in a
 * field.
 */
package com.android.xinlijiankang.model.examination.examinedetail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the "$$ARouter$$Autowired" class name suffix
class `ExamineDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Passing an object of any other type makes this cast throw a ClassCastException.
        `object` as ExamineDetailActivity
        `object`.detailString = `object`.intent.getStringExtra("examine_detail")
    }
}
