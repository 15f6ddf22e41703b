/*
 * A screen for resetting or changing the account password with an SMS code. The router fills
 * `type`, and bindView turns it into a title and back icon. Taps go through onClick, which checks
 * the input and then asks the presenter to send a code or submit the new password. The presenter
 * calls back showStartCountDownTimer after a code is sent and showUpdateSuccess after the password
 * request succeeds. The title set in bindView is read again at submit time to pick the request, so
 * bindView must run before any tap on the confirm button.
 */
package com.android.xinlijiankang.model.login.forgetlogin

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.response.UserInfo
import com.android.xinlijiankang.common.utils.AppUtils
import com.android.xinlijiankang.common.utils.MyCountDownTimer
import com.android.xinlijiankang.common.utils.UserInfoHelper
import kotlinx.android.synthetic.main.activity_forget_password.*

@Route(path = ForgetPasswordActivity.ROUTE_PATH)
class ForgetPasswordActivity :
    BaseKtMvpActivity<ForgetPasswordContract.View, ForgetPasswordPresenter>(),
    ForgetPasswordContract.View,
    View.OnClickListener {

    // This is filled by the router injector from the "type" intent extra. It stays 0 (forget mode)
    // when the extra is absent. A value of 1 selects change mode. Any other value leaves the title
    // and icon untouched in bindView.
    @JvmField
    @Autowired(name = TYPE)
    var type: Int = 0

    // The timer is created on the first successful code send and reused after that. onDestroy
    // cancels it.
    private var myCountDownTimer: MyCountDownTimer? = null

    private var userInfo: UserInfo? = null

    @SuppressLint("SetTextI18n")
    override fun bindView(savedInstanceState: Bundle?) {
        // The user info is read once here, and only change mode uses it, to prefill the phone
        // field.
        userInfo = UserInfoHelper.get().getUserInfo()
        when (type) {
            0 -> {
                titleName.text = "忘记密码"
                ivBack.setImageResource(R.mipmap.icon_black_close)
            }
            1 -> {
                etForgetPasswordPhone.setText(userInfo?.mobile)
                titleName.text = "更换密码"
                ivBack.setImageResource(R.mipmap.icon_black_back)
            }
        }
        setListener()
    }

    private fun setListener() {
        ivBack.setOnClickListener(this)
        etForgetPasswordPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The clear icon shows only while the phone field has text.
                if (s.isNullOrEmpty()) {
                    ivPhoneClose.visibility = View.GONE
                } else {
                    ivPhoneClose.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        tvForgetPasswordGetCode.setOnClickListener(this)
        tvSure.setOnClickListener(this)
        ivPhoneClose.setOnClickListener(this)
    }

    override fun createPresenter(): ForgetPasswordPresenter {
        return ForgetPasswordPresenter()
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    // This runs only after the send-code request succeeds, so a rejected request never starts the
    // countdown.
    override fun showStartCountDownTimer() {
        startCountDownTimer()
    }

    override fun showUpdateSuccess() {
        showMsg("修改成功")
        finish()
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_forget_password
    }

    private fun startCountDownTimer() {
        // One timer instance drives both text views. It lasts 60000 ms with 1000 ms ticks, which
        // gives 60 ticks per run, and later sends restart the same instance.
        if (myCountDownTimer == null) {
            myCountDownTimer =
                MyCountDownTimer(60000, 1000, tvForgetPasswordGetCode, tvForgetPasswordSecond)
        }
        myCountDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled so it stops updating the views once the activity is gone.
        myCountDownTimer?.cancel()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()
            R.id.tvForgetPasswordGetCode -> {
                val mobile: String = etForgetPasswordPhone.text.toString()
                if (mobile.isEmpty()) {
                    showMsg("请输入手机号")
                    return
                }
                // The length is checked before AppUtils.isPhone. For example, a 10-digit number
                // fails here without reaching isPhone.
                if (mobile.length < 11 || !AppUtils.isPhone(mobile)) {
                    showMsg("手机号格式不正确")
                    return
                }
                // Forget mode sends code type 1, and any non-zero type sends 3. For example, type
                // 1 sends 3.
                presenter.sendVerifyCode(mobile, if (type != 0) 3 else 1)
            }
            // The checks run in a fixed order: phone, code, password, confirmation, match, then
            // phone format. The first failure shows its message and returns, so each tap shows at
            // most one message.
            R.id.tvSure -> {
                val mobile: String = etForgetPasswordPhone.text.toString()
                if (mobile.isEmpty()) {
                    showMsg("请输入手机号")
                    return
                }
                val code: String = etCode.text.toString()
                if (code.isEmpty()) {
                    showMsg("请输入验证码")
                    return
                }
                val password: String = etNewPassword.text.toString()
                if (password.isEmpty()) {
                    showMsg("请输入新密码")
                    return
                }
                val makeSurePassword: String = etSureNewPassword.text.toString()
                if (makeSurePassword.isEmpty()) {
                    showMsg("请输入确认密码")
                    return
                }
                if (password != makeSurePassword) {
                    showMsg("两次密码输入不一致")
                    return
                }
                if (mobile.length < 11 || !AppUtils.isPhone(mobile)) {
                    showMsg("手机号格式不正确")
                    return
                }
                // The screen title decides which request is sent
                val title: String = titleName.text.toString()
                // These literals must match the titles set in bindView exactly. If the title fits
                // neither, no request is sent.
                if (title == "更换密码") {
                    // The codeType string matches the type number used when the code was
                    // requested, as text.
                    presenter.updatePassword(mobile,password,code,if (type !=0 )"3" else "1")
                } else if (title == "忘记密码") {
                    presenter.forgetPassword(mobile,password,code,if (type !=0 )"3" else "1")
                }

            }
            // Clearing the text fires the watcher, which hides this icon again.
            R.id.ivPhoneClose -> etForgetPasswordPhone.setText("")
        }
    }

    companion object {
        const val ROUTE_PATH = "/login/ForgetPasswordActivity"
        const val TYPE = "type"
    }

}
