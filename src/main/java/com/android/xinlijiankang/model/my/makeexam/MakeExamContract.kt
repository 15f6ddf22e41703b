/*
 * Pairs the view and presenter interfaces for this screen; neither adds members beyond its base
 * interface.
 */
package com.android.xinlijiankang.model.my.makeexam

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt

interface MakeExamContract {
    interface View : IViewKt{

    }

    interface Presenter : IPresenter {

    }
}
