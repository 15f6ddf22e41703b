/*
 * Lets a signed-in user edit one profile field, picked by the routed "update_type" extra: name, ID
 * card number, mobile number or work unit. bindView reads the cached UserInfo, sets up the shared
 * input views for that field and wires the clicks. The confirm button checks the input and hands
 * it to the presenter, whose callbacks drive the rest. Work unit editing has two stages: a region
 * is picked from a district tree that is fetched once and kept in a picker, and the chosen region
 * codes then decide which unit list the presenter loads. The no-argument success callback logs the
 * user out.
 */
package com.android.xinlijiankang.model.my.updateinfo

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.response.DistrictBean
import com.android.xinlijiankang.common.response.Enum
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.response.UserInfo
import com.android.xinlijiankang.common.utils.AppUtils
import com.android.xinlijiankang.common.utils.MyCountDownTimer
import com.android.xinlijiankang.common.utils.OptionsPickerHelper
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.common.utils.SharedUtils
import com.android.xinlijiankang.common.utils.UserInfoHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import kotlinx.android.synthetic.main.activity_update_info.*

@Route(path = UpdateInfoActivity.ROUTE_PATH)
class UpdateInfoActivity : BaseKtMvpActivity<UpdateInfoContract.View, UpdateInfoPresenter>(), UpdateInfoContract.View, View.OnClickListener {

    companion object {
        const val ROUTE_PATH = "/my/updateInfo/UpdateInfoActivity"
        const val UPDATE_TYPE = "update_type"
    }

    // Set by the ARouter injector from the "update_type" extra. A missing extra gives null, and
    // null or "" matches no branch in setUpdateInfo or onClick, so no field section is shown and
    // confirm does nothing.
    @Autowired(name = UPDATE_TYPE)
    @JvmField
    var updateType: String? = ""

    // Work units loaded for the region that is selected now. Null means the unit row must fetch
    // again; picking a new region resets it to null.
    private var enumList: List<Enum>? = null
    private var myCountDownTimer: MyCountDownTimer? = null
    private var optionsPickerHelper: OptionsPickerHelper? = null
    private var pvOptions: OptionsPickerView<*>? = null
    private var userInfo: UserInfo? = null
    // Three parallel picker levels. options2Items[i] and options3Items[i] belong to province
    // options1Items[i], and options3Items[i][c] holds the districts of city c, so the wheel
    // indexes line up with the tree.
    private var options1Items: ArrayList<DistrictBean> = ArrayList()
    private val options2Items = java.util.ArrayList<java.util.ArrayList<String>>()
    private val options3Items = java.util.ArrayList<java.util.ArrayList<java.util.ArrayList<DistrictBean.ChildListBean>>>()
    // Region codes sent to getPageList and updateWork. They are "" until the user has a saved
    // region or picks one.
    private var areaCode = ""
    private var cityCode = ""
    private var provinceCode = ""
    private var mobile = ""

    // Id of the chosen work unit. It starts from the saved orgUnitId and is replaced when a unit
    // is picked.
    private var workId: String? = ""

    override fun getContentViewLayout(): Int {
        return R.layout.activity_update_info

    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        // userInfo must be loaded before setUpdateInfo, which reads it to prefill the views.
        userInfo = UserInfoHelper.get().getUserInfo()
        setUpdateInfo()
        initListener()
    }

    private fun setUpdateInfo() {
        // Each branch shows only the rows its field needs. The mobile branch switches the input to
        // numbers and shows the code row. The workUnit branch uses its own region and unit rows
        // instead of etUpdateInfo.
        when (updateType) {
            "nickName" -> {
                llUpdateInfoTitle.visibility = View.VISIBLE
                titleName.text = "姓名"
                tvUpdateInfoTitle?.text = "姓名"
                etUpdateInfo.hint = "请输入你的姓名"
                etUpdateInfo.setText(userInfo?.fullName)
                ivUpdateInfoClose.visibility = View.VISIBLE
            }
            "idCard" -> {
                llUpdateInfoTitle.visibility = View.VISIBLE
                titleName.text = "身份证号"
                tvUpdateInfoTitle?.text = "身份证号码"
                etUpdateInfo.hint = "请输入你的身份证号码"
                etUpdateInfo.setText(userInfo?.idCard)
                ivUpdateInfoClose.visibility = View.VISIBLE
            }
            "mobile" -> {
                llUpdateInfoTitle.visibility = View.VISIBLE
                titleName.text = "换绑手机号"
                tvUpdateInfoTitle?.text = "手机号"
                etUpdateInfo.hint = "请输入你的手机号"
                etUpdateInfo.inputType = InputType.TYPE_CLASS_NUMBER
                etUpdateInfo.setText(userInfo?.mobile)
                llUpdateInfoCode.visibility = View.VISIBLE
                ivUpdateInfoClose.visibility = View.VISIBLE
            }
            "workUnit" -> {
                llUpdateInfoWorkUnit.visibility = View.VISIBLE
                titleName.text = "工作单位"
                // Null names count as "". For example, provinceName "A", cityName null and
                // areaName "C" give "AC".
                tvUpdateInfoRegion.text = "${userInfo?.provinceName ?: ""}${userInfo?.cityName ?: ""}${userInfo?.areaName ?: ""}"
                tvUpdateInfoWork.text = userInfo?.orgUnitName
                workId = userInfo?.orgUnitId
                // A null code becomes "", so a user without a saved region must pick one first.
                areaCode = userInfo?.areaCode ?: ""
                cityCode = userInfo?.cityCode ?: ""
                provinceCode = userInfo?.provinceCode ?: ""
            }
        }
    }

    private fun initListener() {
        llUpdateInfoWork.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        tvUpdateInfoSure.setOnClickListener(this)
        tvUpdateInfoGetCode.setOnClickListener(this)
        llUpdateInfoRegion.setOnClickListener(this)
        ivUpdateInfoClose.setOnClickListener(this)
        etUpdateInfo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The clear icon is shown only while there is text. Tapping it empties the field,
            // which fires this again and hides the icon.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length == 0 || s == null) {
                    ivUpdateInfoClose.visibility = View.GONE
                } else {
                    ivUpdateInfoClose.visibility = View.VISIBLE
                }
            }

        })
    }

    override fun createPresenter(): UpdateInfoPresenter {
        return UpdateInfoPresenter()
    }

    // Called back by the presenter, so the countdown starts only after it reacts to
    // sendVerifyCode.
    override fun showStartCountDownTimer() {
        startCountDownTimer()
    }

    override fun showUpdateSuccess(userInfo: UserInfo) {
        // The returned user replaces the cached one, so later reads through UserInfoHelper see the
        // new values.
        UserInfoHelper.get().resetUserInfo(userInfo)
        showMsg("修改成功")
        finish()
    }

    // This overload ends the session. It sets RESULT_OK for the caller, logs out, and opens the
    // login screen instead of returning to the profile.
    override fun showUpdateSuccess() {
        setResult(Activity.RESULT_OK)
        SharedUtils.logOut()
        showMsg("修改成功")
        RouterHelper.openVerifyLoginActivity(this)
        finish()
    }

    private fun initJsonData(districtListBean: List<DistrictBean>) {

        // The cast needs the presenter's list to be an ArrayList, or it throws ClassCastException.
        this.options1Items = districtListBean as ArrayList<DistrictBean>
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        for (i in 0 until options1Items.size) {//遍历省份
            val cityList = java.util.ArrayList<String>()//该省的城市列表（第二级）
            val province_AreaList = java.util.ArrayList<java.util.ArrayList<DistrictBean.ChildListBean>>()//该省的所有地区列表（第三极）
            // Every province must have a non-null childList, because the !! throws on null.
            for (c in 0 until options1Items[i].childList?.size!!) {//遍历该省份的所有城市
                //添加城市
                options1Items[i].childList?.get(c)?.name?.let { cityList.add(it) }
                val city_AreaList = java.util.ArrayList<DistrictBean.ChildListBean>()
                //添加该城市所有地区的数据
                if (options1Items[i].childList?.get(c)?.childList != null && options1Items[i].childList?.get(c)?.childList?.size != 0) {
                    options1Items[i].childList?.get(c)?.childList?.let { city_AreaList.addAll(it) }
                } else {
                    city_AreaList.add(DistrictBean.ChildListBean())
                }
                province_AreaList.add(city_AreaList)//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList)
            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList)
        }
        // The picker is built only when pvOptions is null, so the lists filled here are bound
        // once, on the first build.
        showPickerView()
    }

    private fun showPickerView() {// 弹出地区选择器
        if (pvOptions == null) {
            // The select listener runs when returnData is called from the finish button of the
            // custom layout.
            val pickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
                enumList = null
                tvUpdateInfoWork.text = ""
                provinceCode = options1Items[options1].code ?: ""
                cityCode = options1Items[options1].childList?.get(options2)?.code ?: ""
                // Wheel positions (2, 0, 1) give provinceCode from the third province, cityCode
                // from its first city and areaCode from that city's second district.
                areaCode = options1Items[options1].childList?.get(options2)?.childList?.get(options3)?.code ?: ""
                tvUpdateInfoRegion.text = "${options1Items[options1].name}${options1Items[options1].childList?.get(options2)?.name}${options1Items[options1].childList?.get(options2)?.childList?.get(options3)?.name.orEmpty()}"
            })
                .setLayoutRes(R.layout.addresselected_dialog) { v: View ->
                    v.findViewById<TextView>(R.id.tv_finish).setOnClickListener {
                        // returnData passes the current wheel positions to the select listener.
                        // Only then is the dialog dismissed.
                        pvOptions?.returnData()
                        pvOptions?.dismiss()
                    }
                }
                .setTextColorCenter(resources.getColor(R.color.color_0A4A77)) //设置选中项文字颜色
                .setLineSpacingMultiplier(2F)
                .setDividerColor(resources.getColor(R.color.white))
                .setContentTextSize(16)
                .build<Any>()
            this.pvOptions = pickerView
            pickerView?.setPicker(options1Items, options2Items, options3Items)
        }
        // Later taps only show the picker again, with the data and positions it already holds.
        pvOptions?.show()
    }

    override fun showDistrictList(districtListBean: List<DistrictBean>) {
        initJsonData(districtListBean)
    }

    override fun showWorkListBean(pageData: PageData<Enum>) {
        // On an empty page, enumList keeps its current value. After a region change that value is
        // null, so the next tap on the unit row asks again.
        if (pageData.pageContent.size == 0) {
            showMsg("所选城市工作单位为空")
            return
        }
        enumList = pageData.pageContent
        // A new helper is made for each loaded list. The unit row click reuses it while enumList
        // stays cached.
        optionsPickerHelper = OptionsPickerHelper()
        // This local snapshot is used for the initial fill. The selection listener reads
        // this.enumList when it fires, so it sees any later reset.
        val enumList = this.enumList
        enumList?.let { optionsPickerHelper?.initJsonData(this, it) }
        optionsPickerHelper?.mOptionListener = {
            workId = this.enumList?.get(it)?.id
            tvUpdateInfoWork.text = this.enumList?.get(it)?.enumValue
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()
            R.id.tvUpdateInfoSure -> {
                when (updateType) {
                    "idCard" -> {
                        if (etUpdateInfo.text.toString().isEmpty()) {
                            showMsg("身份证号不能为空")
                            return
                        }
                        presenter.updateUserInfo("", etUpdateInfo.text.toString(), "", "")
                    }
                    "nickName" -> {
                        if (etUpdateInfo.text.toString().isEmpty()) {
                            showMsg("姓名不能为空")
                            return
                        }
                        presenter.updateUserInfo(etUpdateInfo.text.toString(), "", "", "")
                    }
                    "workUnit" -> {
                        // These checks look at the label texts, not the codes. The region label is
                        // empty only when every name part is null.
                        if (tvUpdateInfoRegion.text.toString().isEmpty()) {
                            showMsg("请选择所属地区")
                            return
                        }
                        if (tvUpdateInfoWork.text.toString().isEmpty()) {
                            showMsg("请选择工作单位")
                            return
                        }
                        // The arguments go in province, area, city order, the same order used for
                        // getPageList.
                        presenter.updateWork(provinceCode, areaCode, cityCode, workId ?: "")
                    }
                    "mobile" -> {
                        if (etUpdateInfo.text.toString().isEmpty()) {
                            showMsg("手机号不能为空")
                            return
                        }
                        if (etUpdateInfoCode.text.isNullOrEmpty()) {
                            showMsg("验证码不能为空")
                            return
                        }
                        // Because || short-circuits, input shorter than 11 characters is rejected
                        // without calling AppUtils.isPhone.
                        if (etUpdateInfo.text.toString().length < 11 || !AppUtils.isPhone(etUpdateInfo.text.toString())) {
                            showMsg("手机号格式不正确")
                            return
                        }
                        // The number is kept in mobile before the request is sent.
                        mobile = etUpdateInfo.text.toString()
                        presenter.updateMobile(etUpdateInfo.text.toString(), etUpdateInfoCode.text.toString())
                    }
                }
            }
            R.id.tvUpdateInfoGetCode -> {
                if (etUpdateInfo.text.toString().isEmpty()) {
                    showMsg("手机号不能为空")
                    return
                }
                if (etUpdateInfo.text.toString().length < 11 || !AppUtils.isPhone(etUpdateInfo.text.toString())) {
                    showMsg("手机号格式不正确")
                    return
                }
                // The countdown does not start here; it starts only when the presenter calls
                // showStartCountDownTimer.
                presenter.sendVerifyCode(etUpdateInfo.text.toString(), 2)
            }
            R.id.llUpdateInfoWork -> {
                // Blocked only when all three codes are empty. A partly known region still goes on
                // to the fetch.
                if (provinceCode.isEmpty() && cityCode.isEmpty() && areaCode.isEmpty()) {
                    showMsg("请先选择所属地区")
                    return
                }
                // A null enumList means no unit list is cached for the current region.
                if (enumList == null) {
                    //因为内容是根据选择地区变化的
                    presenter.getPageList(provinceCode, areaCode, cityCode, 1)
                } else {
                    // Opens the cached unit list through the existing helper, with no new request.
                    optionsPickerHelper?.let { enumList?.let { enums -> it.initJsonData(this, enums) } }
                }
            }
            R.id.llUpdateInfoRegion -> {
                // The first tap fetches the district tree, and showDistrictList then builds the
                // picker. Later taps reuse that picker.
                if (pvOptions == null) {
                    presenter.getDistrictTree()
                } else {
                    showPickerView()
                }
            }
            R.id.ivUpdateInfoClose -> {
                etUpdateInfo.setText("")
            }
        }
    }

    private fun startCountDownTimer() {
        if (myCountDownTimer == null) {
            // Built once, with 60000 ms in total and a 1000 ms tick on the two code views, and
            // reused for later sends.
            myCountDownTimer = MyCountDownTimer(60000, 1000, tvUpdateInfoGetCode, tvUpdateInfoSecond)
        }
        myCountDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the ticks once the screen is destroyed, so the timer no longer updates
        // its views.
        myCountDownTimer?.cancel()
    }

}
