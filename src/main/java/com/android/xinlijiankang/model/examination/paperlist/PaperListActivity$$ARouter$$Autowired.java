/*
 * Copies the "examinationId" string extra from a PaperListActivity's launch intent into its
 * examinationId field when ARouter injection runs on that activity.
 */
package com.android.xinlijiankang.model.examination.paperlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// Generated code. Do not modify!
public class PaperListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object object) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PaperListActivity target = (PaperListActivity) object;

        // The extra key here must match the name PaperListActivity.EXAMINATION_ID holds.
        target.examinationId = target.getIntent().getStringExtra("examinationId");
    }

}
