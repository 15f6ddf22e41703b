/*
 * Defines the view and presenter pair for registration, where each presenter request is answered
 * through a view callback. getDistrictTree feeds showDistrictList, sendVerifyCode leads to
 * showStartCountDownTimer, getPageList feeds showWorkListBean and regiester ends in
 * showRegiestSuccess.
 */
package com.android.xinlijiankang.model.login.regiest

import com.android.xinlijiankang.common.base.IPresenter
import com.android.xinlijiankang.common.base.IViewKt
import com.android.xinlijiankang.common.response.DistrictBean
import com.android.xinlijiankang.common.response.Enum
import com.android.xinlijiankang.common.response.PageData

interface RegiestContract {
    interface View:IViewKt {
        /**展示区域数据*/
        fun showDistrictList(districtListBean: List<DistrictBean>)
        /**开始倒计时*/
        fun showStartCountDownTimer()
        /**注册成功*/
        fun showRegiestSuccess()

        /**展示工作单位列表*/
        fun showWorkListBean(workListBean: PageData<Enum>)
    }
    interface Presenter: IPresenter {
        /**获取区域数据*/
        fun getDistrictTree()
        /**获取验证码*/
        fun sendVerifyCode(mobile:String,type:Int)
        /**注册*/
        fun regiester(mobile:String,verifyCode:String,fullName:String,idCard:String?,provinceCode:String,areaCode:String,cityCode:String,orgUniTid:String)

        /**
         * Requests one page of work units for a region; the screen always asks for page 1 and
         * passes the area code before the city code.
         */
        fun getPageList(provinceCode:String,areaCode:String?,cityCode:String?,pageNumber:Int)
    }
}
