/*
 * Defines the MVP contract for the edit-profile screen. The presenter performs sex, field and
 * image updates, and reports back through View with the saved UserInfo or the uploaded UserLogo.
 */
package com.android.xinlijiankang.model.my.editdata

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.common.response.UserInfo
import com.android.xinlijiankang.common.response.UserLogo
import java.io.File

interface EditDataContract {

    interface View : IViewKt {
        fun showUpdateSuccess(userInfo: UserInfo)
        fun showUpdateImgSuccess(type:Int,userLogo: UserLogo)
    }

    interface Presenter : IPresenter {
        fun updateUserInfo(sex: Int)
        /**
         * Callers pass empty strings for the slots they are not changing.
         */
        fun updateUserInfo(education: String,educationType:String, userLogo:String,digitalPhotos: String)
        fun updateImg(type: Int,file: File)
    }


}
