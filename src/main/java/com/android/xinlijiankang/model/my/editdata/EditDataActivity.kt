/*
 * Shows the signed-in user's profile and turns each row tap into an edit action. setUserInfo reads
 * the profile from UserInfoHelper into the views. Edits go through EditDataPresenter, and its
 * callbacks showUpdateSuccess and showUpdateImgSuccess store the result and redraw. A picture row
 * runs camera or gallery, then the ImageUploadUtil success listener, then presenter.updateImg,
 * then showUpdateImgSuccess, which sends the uploaded image as JSON through updateUserInfo. The
 * screen also listens on Global under "user info event" so that changes made on other screens
 * redraw it; bindView registers that listener and onDestroy removes it.
 */
package com.android.xinlijiankang.model.my.editdata

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.event.Global
import com.android.xinlijiankang.common.event.IEventListener
import com.android.xinlijiankang.common.event.eventdata.DataEvent
import com.android.xinlijiankang.common.event.eventdata.UserInfoEvent
import com.android.xinlijiankang.common.response.UserInfo
import com.android.xinlijiankang.common.response.UserLogo
import com.android.xinlijiankang.common.utils.EmumHelper
import com.android.xinlijiankang.common.utils.ImageUploadUtil
import com.android.xinlijiankang.common.utils.OptionsPickerHelper
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.common.utils.UserInfoHelper
import com.android.xinlijiankang.common.utils.imageload.ImageLoad
import com.bumptech.glide.Priority
import kotlinx.android.synthetic.main.activity_edit_data.*
import java.io.File

/**
 * 个人信息编辑页
 */
@Route(path = EditDataActivity.ROUTE_PATH)
class EditDataActivity : BaseKtMvpActivity<EditDataContract.View, EditDataPresenter>() , EditDataContract.View,
    View.OnClickListener, IEventListener {

    companion object {
        const val ROUTE_PATH = "/my/editdata/EditDataActivity"
    }

    override fun createPresenter(): EditDataPresenter {
        return EditDataPresenter()
    }

    override fun bindView(savedInstanceState: Bundle?) {
        titleName.text = "编辑资料"
        // Must run before setUserInfo, which looks up the education label in enumList; if run
        // later, the education text would stay blank on first display.
        setEmumInfo()
        setUserInfo()
        initListener()
        // The key string must match the one passed to removeListener in onDestroy, or the listener
        // stays registered after the screen closes.
        Global.addListener("user info event", this)
    }

    /**
     * Stays null until setEmumInfo runs; both the list and its elements may be null, so every
     * lookup below is null-guarded.
     */
    private var enumList: List<com.android.xinlijiankang.common.response.Enum?>? = null

    //获取枚举类数据
    private fun setEmumInfo() {
        enumList = EmumHelper.get().getCurrentEmumInfo("ENUM_EDUCATION")
    }

    override fun onDestroy() {
        super.onDestroy()
        Global.removeListener("user info event",this)
        // The success lambdas set in onClick capture this activity's presenter; clearing the
        // shared instance's listener drops that reference once the screen is gone.
        ImageUploadUtil.getInstance()?.mSuccessListener = null
    }

    private var userInfo:UserInfo? = null
    private fun setUserInfo(){
        // Re-read from the helper on every call, so after resetUserInfo or a UserInfoEvent the
        // latest values are shown.
        userInfo  = UserInfoHelper.get().getUserInfo()
        tvEditDataName.text = userInfo?.fullName
        // 0 shows 男 and 1 shows 女; any other value, including null, leaves the previous text
        // unchanged.
        when (userInfo?.sex) {
            0 -> tvEditDataSex.text = "男"
            1 -> tvEditDataSex.text = "女"
        }

        enumList?.let {
            for (item in it) {
                // The loop has no break, so if several entries share the key, the last one wins;
                // if none match, the previous education text stays.
                if (item?.enumKey == userInfo?.education){
                    tvEditDataEducation.text = item?.enumValue ?: ""
                }
            }
        }

        // A null or empty status shows orgUnitName. Status "0" shows orgInfoName with the 审核中
        // suffix, and "1" or "2" show orgInfoName alone. Any other non-empty status leaves the
        // text untouched.
        if (userInfo?.userUpdRecordStatus.isNullOrEmpty()) {
            tvEditDataWork.text = userInfo?.orgUnitName
        } else {
            when (userInfo?.userUpdRecordStatus) {
                "0" -> tvEditDataWork.text = "${userInfo?.orgInfoName}(审核中)"
                "1" -> tvEditDataWork.text = userInfo?.orgInfoName
                "2" -> tvEditDataWork.text = userInfo?.orgInfoName
            }
        }

        tvEditDataIdCard.text = userInfo?.idCard

        tvEditDataPhone.text = userInfo?.mobile
        ImageLoad.get()
            .loadCircle(
                this,
                0, userInfo?.userLogo?.url, Priority.HIGH,
                ivEditDataPic
            )

        ImageLoad.get().loadCircle(
            this,
            0, userInfo?.digitalPhotos?.url, Priority.HIGH,
            ivEditDataCertificatePhoto
        )

    }

    private fun initListener() {
        llEditDataPrivacy.setOnClickListener(this)
        llEditDataAgreement.setOnClickListener(this)
        llEditDataName.setOnClickListener(this)
        llEditDataSex.setOnClickListener(this)
        llEditDataWork.setOnClickListener(this)
        llEditDataIdCard.setOnClickListener(this)
        llEditDataEducation.setOnClickListener(this)
        llEditDataPhone.setOnClickListener(this)
        llEditDataUpdatePassword.setOnClickListener(this)
        llEditDataDigital.setOnClickListener(this)
        llEditDataPic.setOnClickListener(this)
        ivBack.setOnClickListener(this)
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_edit_data
    }

    override fun showErrorView(msg: CharSequence, icon: Int) {

    }

    /**
     * Stores the profile before calling setUserInfo, because setUserInfo reads from the helper
     * rather than from this parameter.
     */
    override fun showUpdateSuccess(userInfo: UserInfo) {
        UserInfoHelper.get().resetUserInfo(userInfo)
         showMsg("修改成功")
        setUserInfo()
    }

    /**
     * type comes from presenter.updateImg: 1 for the llEditDataPic row, 2 for llEditDataDigital.
     * Type 1 fills the userLogo slot and any other value fills digitalPhotos; the remaining slots
     * are sent empty. If toJson returns null, nothing is sent.
     */
    override fun showUpdateImgSuccess(type:Int,userLogo: UserLogo) {
        if (type == 1) {
            ImageUploadUtil.getInstance()?.toJson(userLogo)?.let {
                presenter.updateUserInfo(
                    "",
                    "",
                    it,
                    ""
                )
            }
        } else {
            ImageUploadUtil.getInstance()?.toJson(userLogo)?.let {
                presenter.updateUserInfo(
                    "",
                    "",
                    "",
                    it
                )
            }
        }
    }

    private var sexDialog: SexDialog? = null
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.llEditDataSex -> {
                // Each dialog is built once on first tap and reused afterwards; its listeners stay
                // bound to this activity's presenter.
                if (sexDialog == null) {
                    sexDialog = SexDialog(this, "男", "女", "", object : BottomDialogClickListener {
                        override fun onFirstClick() {
                            presenter.updateUserInfo(0)
                        }

                        override fun onTwoClick() {
                            presenter.updateUserInfo(1)
                        }
                    })
                }
                sexDialog?.show()
            }

            R.id.llEditDataWork -> {
                // Editing is blocked only while the status is "0", the same state that setUserInfo
                // labels 审核中.
                if (!userInfo?.userUpdRecordStatus.isNullOrEmpty() && "0" == userInfo?.userUpdRecordStatus) {
                    showMsg("审核中")
                    return
                }
               // The string argument tells the update screen which field to edit; the name, ID
               // card and mobile rows below differ only in this key.
               RouterHelper.openUpdataInfoActivity(this, "workUnit")
            }
            R.id.llEditDataName -> {

                RouterHelper.openUpdataInfoActivity(this, "nickName")
            }
            R.id.llEditDataIdCard -> {
                RouterHelper.openUpdataInfoActivity(this, "idCard")
            }
            R.id.llEditDataPhone -> {
                RouterHelper.openUpdataInfoActivity(this, "mobile")

            }
            R.id.llEditDataEducation -> {
                val enums = enumList
                if (enums != null) {
                    if (optionsPickerHelper == null) {
                        optionsPickerHelper = OptionsPickerHelper()
                    }
                    // Re-initialised with the current list on every open. The index passed to the
                    // listener is used directly on enumList.
                    optionsPickerHelper?.initJsonData(this, enums as MutableList<com.android.xinlijiankang.common.response.Enum>)
                    // The listener is replaced on every open. The index it receives points into
                    // enumList. The label changes at once, before the presenter reports success.
                    // The enumKey goes in the education slot and the other slots are sent empty;
                    // an entry with a null key updates only the label.
                    optionsPickerHelper?.mOptionListener = {
                        tvEditDataEducation.text = enumList?.get(it)?.enumValue
                        enumList?.get(it)?.enumKey?.let { enumKey ->
                            presenter.updateUserInfo(
                                enumKey,
                                "",
                                "",
                                ""
                            )
                        }
                    }
                }
            }
            R.id.llEditDataUpdatePassword -> {
                RouterHelper.openForgetPasswordActivity(this, 1)
            }
            R.id.llEditDataAgreement -> {
                // These two rows open the same web screen and differ only in the last argument: 1
                // for the agreement row, 0 for the privacy row.
                RouterHelper.openWebActivity(this,"",1)
            }
            R.id.llEditDataPrivacy -> {
                RouterHelper.openWebActivity(this,"",0)
            }
            R.id.llEditDataPic -> {

                if (picDialog == null) {
                    picDialog = SexDialog(this, "拍摄", "从手机中选择", "", object : BottomDialogClickListener {
                        override fun onFirstClick() {
                            val instance = ImageUploadUtil.getInstance()
                            instance?.openCamera(this@EditDataActivity, 1)
                            // mSuccessListener is one field on a shared instance. Whichever row's
                            // dialog was used last decides whether the result is sent as type 1 or
                            // type 2.
                            instance?.mSuccessListener = { path: String ->
                                presenter.updateImg(1, File(path))
                            }
                        }

                        override fun onTwoClick() {
                            val instance = ImageUploadUtil.getInstance()
                            instance?.openGallery(this@EditDataActivity, 1)
                            instance?.mSuccessListener = { path: String ->
                                Log.e("12345",path)
                                presenter.updateImg(1, File(path))
                            }
                        }
                    })
                }
                picDialog?.show()
            }
            R.id.llEditDataDigital -> {
                if (digitalDialog == null) {
                    // Same flow as picDialog, but results are sent as type 2, so
                    // showUpdateImgSuccess writes them to the digitalPhotos slot.
                    digitalDialog = SexDialog(this, "拍摄", "从手机中选择", "", object : BottomDialogClickListener {
                        override fun onFirstClick() {
                            val instance = ImageUploadUtil.getInstance()
                            instance?.openCamera(this@EditDataActivity, 1)
                            instance?.mSuccessListener = { path: String ->
                                presenter.updateImg(2, File(path))
                            }
                        }

                        override fun onTwoClick() {
                            val instance = ImageUploadUtil.getInstance()
                            instance?.openGallery(this@EditDataActivity, 1)
                            instance?.mSuccessListener = { path: String ->
                                presenter.updateImg(2, File(path))
                            }
                        }
                    })
                }
                digitalDialog?.show()
            }
        }
    }

    private var picDialog: SexDialog? = null
    private var digitalDialog: SexDialog? = null
    private var optionsPickerHelper: OptionsPickerHelper? = null

    /**
     * Only UserInfoEvent triggers a redraw; other event types and null are ignored.
     */
    override fun onEventResponse(dataEvent: DataEvent?) {
        when (dataEvent) {
            is UserInfoEvent -> {
                setUserInfo()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with request code 200 and RESULT_OK also closes this screen; any other code or
        // result leaves it open.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            finish()
        }

    }


}
