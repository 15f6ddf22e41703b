/*
 * Pairs the profile-update presenter with its view. Each presenter call sends one request, and a
 * successful result comes back through one of the view callbacks.
 */
package com.android.xinlijiankang.model.my.updateinfo

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.common.response.DistrictBean
import com.android.xinlijiankang.common.response.Enum
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.response.UserInfo

interface UpdateInfoContract {
    interface Presenter : IPresenter {
        fun sendVerifyCode(mobile: String, type: Int)

        /**
         * Blank arguments are left out, and verifyCode is sent only when mobile is non-empty.
         */
        fun updateUserInfo(nickName: String, idCard: String, mobile: String, verifyCode: String)

        fun updateMobile(mobile: String, verifyCode: String)

        /**
         * Answers through showUpdateSuccess(UserInfo), the same as updateUserInfo.
         */
        fun updateWork(provinceCode: String, areaCode: String, cityCode: String, orgUniTid: String)

        fun getDistrictTree()

        fun getPageList(provinceCode: String, areaCode: String, cityCode: String, pageNumber: Int)
    }

    interface View : IViewKt {
        fun showUpdateSuccess(userInfo: UserInfo)

        /**
         * Called after updateMobile, whose response data is not read.
         */
        fun showUpdateSuccess()

        fun showStartCountDownTimer()

        fun showDistrictList(districtListBean: List<DistrictBean>)

        fun showWorkListBean(workListBean: PageData<Enum>)
    }
}
