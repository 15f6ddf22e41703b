/*
 * Copies the examinationId Intent extra into an ExaminationSupplementaryActivity, using an empty
 * string when the extra is missing.
 */
package com.android.xinlijiankang.model.examination.examinationsupplementary

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter自动生成
 */
class `ExaminationSupplementaryActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The target must be that activity, because anything else makes this cast throw.
    val substitute = target as ExaminationSupplementaryActivity
    substitute.examinationId = substitute.intent.getStringExtra("examinationId") ?: ""
  }
}
