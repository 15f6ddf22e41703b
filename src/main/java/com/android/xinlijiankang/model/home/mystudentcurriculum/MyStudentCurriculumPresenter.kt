/*
 * Presenter for the student course table screen; it holds only a lazily created ApiHelper handle
 * and declares no request methods.
 */
package com.android.xinlijiankang.model.home.mystudentcurriculum

import com.android.xinlijiankang.common.base.BaseKtPresenter
import com.android.xinlijiankang.data.http.ApiHelper

class MyStudentCurriculumPresenter :BaseKtPresenter<MyStudentCurriculumContract.View>(),MyStudentCurriculumContract.Presenter{
    private   val     apis       by  lazy {   ApiHelper.getApis() }
}
