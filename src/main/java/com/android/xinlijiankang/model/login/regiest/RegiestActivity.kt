/*
 * Runs the registration screen: it collects phone, verification code, name, ID card, a three-level
 * region and a work unit, then hands them to the presenter. The region picker is built lazily. The
 * first tap on the region row asks the presenter for the district tree, showDistrictList turns it
 * into three index-aligned lists, and the picker is then built and shown. Later taps reuse that
 * picker. Picking a region clears the chosen work unit and the cached work list, so the list is
 * fetched again for the new region codes. Sending a code starts a 60-second countdown only when
 * the presenter calls back, and onDestroy cancels it.
 */
package com.android.xinlijiankang.model.login.regiest

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.response.DistrictBean
import com.android.xinlijiankang.common.response.Enum
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.utils.AppUtils
import com.android.xinlijiankang.common.utils.MyCountDownTimer
import com.android.xinlijiankang.common.utils.OptionsPickerHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import kotlinx.android.synthetic.main.activity_regiest.*

@Route(path = RegiestActivity.ROUTE_PATH)
class RegiestActivity : BaseKtMvpActivity<RegiestContract.View, RegiestPresenter>(),
    RegiestContract.View, View.OnClickListener {
    companion object {
        const val ROUTE_PATH = "/login/RegiestActivity"
    }

    // Province level of the picker, replaced by the presenter's list in initJsonData.
    private var options1Items: ArrayList<DistrictBean> = ArrayList()
    // options2Items[i] holds the city names of province i, in the same order as that province's
    // childList.
    private val options2Items: ArrayList<ArrayList<String>> = ArrayList()
    // options3Items[i][j] holds the districts of city j in province i; a city with no districts
    // gets one empty bean so its column is never empty.
    private val options3Items: ArrayList<ArrayList<ArrayList<DistrictBean.ChildListBean>>> =
        ArrayList()
    // Built once; while non-null, the region row reopens it instead of requesting the district
    // tree again.
    private var pvOptions: OptionsPickerView<Any>? = null
    private var myCountDownTimer: MyCountDownTimer? = null
    // All three codes stay empty until a region is picked, which the work row checks before
    // requesting work units.
    private var provinceCode: String = ""
    private var cityCode: String = ""
    private var areaCode: String = ""
    // Null means the work list must be requested for the current region; a new region selection
    // resets it.
    private var enumList: MutableList<Enum>?=null
    private var optionsPickerHelper:OptionsPickerHelper?=null
    // Sent as the orgUniTid argument of regiester; empty until a work unit is picked or after the
    // region changes.
    private var workId:String? = ""
    override fun bindView(savedInstanceState: Bundle?) {
        titleName.text = "注册"
        ivBack.setOnClickListener(this)
        setListener()
    }

    // Each of the three text watchers shows its clear icon only while its field is non-empty; the
    // code field has no watcher.
    private fun setListener() {
        etRegiesterPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    ivRegiesterPhoneClose.visibility = View.GONE
                } else {
                    ivRegiesterPhoneClose.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        etRegiesterName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    ivRegiesterNameClose.visibility = View.GONE
                } else {
                    ivRegiesterNameClose.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        etRegiesterIdCard.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    ivRegiesterIdCardClose.visibility = View.GONE
                } else {
                    ivRegiesterIdCardClose.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // The row, button and clear-icon clicks all go through onClick, which dispatches on view
        // id.
        llRegiesterRegion.setOnClickListener(this)
        llRegiesterWork.setOnClickListener(this)
        tvRegiesterGetCode.setOnClickListener(this)
        ivRegiesterNameClose.setOnClickListener(this)
        ivRegiesterIdCardClose.setOnClickListener(this)
        ivRegiesterPhoneClose.setOnClickListener(this)
        tvRegiester.setOnClickListener(this)
    }

    override fun createPresenter(): RegiestPresenter {
        return RegiestPresenter()
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    // For each province i, this builds the city-name list and the per-city district lists in
    // childList order, so picker indices map straight back into options1Items. Example: a province
    // with cities A and B, where B has no districts, yields ["A","B"] and [[d1,d2],[empty bean]].
    private fun initJsonData(districtListBean: List<DistrictBean>) {
        options1Items = districtListBean as ArrayList<DistrictBean>
        (0..options1Items.size - 1).forEach { i ->
            val cityNames: ArrayList<String> = ArrayList()
            val districtLists: ArrayList<ArrayList<DistrictBean.ChildListBean>> =
                ArrayList()
            (0..options1Items[i].childList!!.size - 1).forEach { j ->
                options1Items[i].childList?.get(j)?.name?.let { cityNames.add(it) }
                val districts: ArrayList<DistrictBean.ChildListBean> =
                    ArrayList()
                if (options1Items[i].childList?.get(j)?.childList!=null&&options1Items[i].childList?.get(j)?.childList?.size!=0){
                    options1Items[i].childList?.get(j)?.childList?.let { childList ->
                        districts.addAll(
                            childList
                        )
                    }
                }else{
                    // The placeholder gives the third column one selectable entry; its null code
                    // or name falls back to an empty string in the select listener.
                    districts.add(DistrictBean.ChildListBean())
                }
                districtLists.add(districts)
            }
            options2Items.add(cityNames)
            options3Items.add(districtLists)
        }
        // The picker opens as soon as the data arrives, completing the first tap on the region
        // row.
        showPickerView()
    }

    // The custom layout's tv_finish button calls returnData, which fires the select listener with
    // the current indices, and then dismisses the picker.
    private fun showPickerView() {
        if (pvOptions == null) {
            pvOptions = OptionsPickerBuilder(this,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    enumList=null
                    workId = ""
                    tvRegiesterWork.text = ""
                    provinceCode = options1Items[options1].code ?: ""
                    cityCode = options1Items[options1].childList?.get(option2)?.code ?: ""
                    areaCode =
                        options1Items[options1].childList?.get(option2)?.childList?.get(options3)?.code
                            ?: ""
                    // The label joins province, city and district names with no separator, for
                    // example "P"+"C"+"D" gives "PCD".
                    tvRegiesterRegion.text =
                        options1Items[options1].name + options1Items[options1].childList?.get(option2)?.name + options1Items[options1].childList?.get(
                            option2
                        )?.childList?.get(options3)?.name.orEmpty()
                }).setLayoutRes(R.layout.addresselected_dialog, CustomListener { v ->
                val tvFinish = v?.findViewById<TextView>(R.id.tv_finish)
                tvFinish?.setOnClickListener {
                    pvOptions?.returnData()
                    pvOptions?.dismiss()
                }
            })
                .setTextColorCenter(resources.getColor(R.color.color_0A4A77)) //设置选中项文字颜色
                .setLineSpacingMultiplier(2f)
                .setDividerColor(resources.getColor(R.color.white))
                .setContentTextSize(16).build()
            // The cast only satisfies the picker's generic type; the three lists share the index
            // layout built in initJsonData.
            pvOptions?.setPicker(options1Items as List<Nothing>?, options2Items, options3Items)
        }
        pvOptions?.show()
    }

    override fun showDistrictList(districtListBean: List<DistrictBean>) {
        initJsonData(districtListBean)
    }

    override fun showStartCountDownTimer() {
        startCountDownTimer()
    }

    override fun showWorkListBean(workListBean: PageData<Enum>) {
        // On an empty page enumList stays null, so the next tap requests the list again.
        if (workListBean.pageContent.size==0){
            showMsg("所选城市工作单位为空")
            return
        }
        enumList = workListBean.pageContent
        // A new helper is created for each loaded list; its listener maps the picked index back
        // into enumList for the id and display text.
        optionsPickerHelper=OptionsPickerHelper()
        optionsPickerHelper?.initJsonData(this,enumList!!)
        optionsPickerHelper?.mOptionListener = {
            workId = enumList?.get(it)?.id
            tvRegiesterWork.text = enumList?.get(it)?.enumValue
        }
    }

    override fun showRegiestSuccess() {
        showMsg("注册成功")
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The district tree is requested only while no picker exists; after that the cached
            // picker is shown.
            R.id.llRegiesterRegion -> {
                if (pvOptions == null) {
                    presenter.getDistrictTree()
                } else {
                    showPickerView()
                }
            }
            R.id.llRegiesterWork -> {
                // The request is blocked only when all three codes are empty, which means no
                // region has been chosen yet.
                if (provinceCode.isEmpty()&&cityCode.isEmpty()&&areaCode.isEmpty()){
                    showMsg("请先选择所属地区")
                    return
                }
                if (enumList==null){
                    // Requests page 1 only, passing the area code before the city code as the
                    // contract's parameter order requires.
                    presenter.getPageList(provinceCode,areaCode,cityCode,1)
                }else{
                    // The cached list is reused without another request until a region change
                    // nulls enumList.
                    optionsPickerHelper?.initJsonData(this,enumList!!)
                }

            }
            R.id.tvRegiesterGetCode -> {
                if (etRegiesterPhone.text.toString().isEmpty()) {
                    showMsg("请输入手机号")
                    return
                }
                // A length under 11 is rejected before AppUtils.isPhone is consulted.
                if (etRegiesterPhone.text.toString().length < 11 || !AppUtils.isPhone(
                        etRegiesterPhone.text.toString()
                    )
                ) {
                    showMsg("手机号格式不正确")
                    return
                }
                // The countdown does not start here; it starts when the presenter calls
                // showStartCountDownTimer.
                presenter.sendVerifyCode(etRegiesterPhone.text.toString(), 4)
            }
            R.id.ivBack -> {
                finish()
            }
            R.id.ivRegiesterPhoneClose -> {
                etRegiesterPhone.setText("")
            }
            R.id.ivRegiesterNameClose -> {
                etRegiesterName.setText("")
            }
            R.id.ivRegiesterIdCardClose -> {
                etRegiesterIdCard.setText("")
            }
            // Only phone and code are required here; name, ID card, region codes and work id may
            // go out as empty strings.
            R.id.tvRegiester -> {
                if (etRegiesterPhone.text.toString().isEmpty()) {
                    showMsg("请输入手机号")
                    return
                }
                if (etRegiesterCode.text.toString().isEmpty()) {
                    showMsg("请输入验证码")
                    return
                }
                if (etRegiesterPhone.text.toString().length < 11 || !AppUtils.isPhone(
                        etRegiesterPhone.text.toString()
                    )
                ) {
                    showMsg("手机号格式不正确")
                    return
                }
                presenter.regiester(
                    etRegiesterPhone.text.toString(),
                    etRegiesterCode.text.toString(),
                    etRegiesterName.text.toString(),
                    etRegiesterIdCard.text.toString(),
                    provinceCode,
                    areaCode,
                    cityCode,
                    workId?:""
                )
            }
        }
    }

    // The timer is created once and restarted on later sends, with 60000 ms in total and 1000 ms
    // ticks driving the two text views.
    private fun startCountDownTimer() {
        if (myCountDownTimer == null) {
            myCountDownTimer = MyCountDownTimer(
                60000, 1000, tvRegiesterGetCode, tvRegiesterSecond
            )
        }
        myCountDownTimer?.start()
    }
    override fun getContentViewLayout(): Int {
        return R.layout.activity_regiest
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from updating the views of a destroyed activity.
        myCountDownTimer?.cancel()
    }
}
