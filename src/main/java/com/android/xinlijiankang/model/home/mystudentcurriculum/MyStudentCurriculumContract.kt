/*
 * Empty presenter and view contracts for the student course table screen, adding nothing to their
 * base interfaces.
 */
package com.android.xinlijiankang.model.home.mystudentcurriculum

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt

interface MyStudentCurriculumContract {
    interface Presenter : IPresenter {

    }

    interface View : IViewKt {

    }
}
