/*
 * Runs the verification-code login screen: it checks the phone number, the code and the agreement
 * checkbox, then hands the work to VerifyLoginPresenter. The presenter answers through the View
 * contract: showStartCountDownTimer starts the resend countdown and showLoginStatus closes the
 * screen. The agreement flag isSelect starts from SharedUtils.isAgreement, is toggled by the
 * checkbox image, and blocks login while it is false. A single onClick dispatches on view id, and
 * the countdown timer is built once, reused, and cancelled in onDestroy.
 */
package com.android.xinlijiankang.model.login.verifylogin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.utils.AppUtils
import com.android.xinlijiankang.common.utils.MyCountDownTimer
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.common.utils.SharedUtils
import kotlinx.android.synthetic.main.activity_verify_login.*

@Route(path = VerifyLoginActivity.ROUTE_PATH)
class VerifyLoginActivity : BaseKtMvpActivity<VerifyLoginContract.View, VerifyLoginPresenter>(),
    VerifyLoginContract.View, View.OnClickListener {

    // ROUTE_PATH is the key the @Route annotation registers, so other screens can open this one by
    // path.
    companion object {
        const val ROUTE_PATH = "/login/VerifyLoginActivity"
    }

    // Stays null until the first code request succeeds, and is then kept so later requests restart
    // the same timer.
    private var myCountDownTimer: MyCountDownTimer? = null
    // True once the user accepts the user agreement and privacy policy; login is refused while it
    // is false.
    private var isSelect = false

    override fun getContentViewLayout(): Int {
        return R.layout.activity_verify_login
    }

    // Sets up the header (close icon, title, and a visible "注册" link to registration), then
    // restores the checkbox state.
    override fun bindView(savedInstanceState: Bundle?) {
        ivBack.setImageResource(R.mipmap.icon_black_close)
        titleName.text = "验证码登录"
        titleRightName.text = "注册"
        titleRightName.visibility = View.VISIBLE
        // Only switches the checkbox on; when nothing is stored, the layout's own image and false
        // stay in place.
        if (SharedUtils.isAgreement()) {
            isSelect = true
            ivVerifyLoginSelect.setImageResource(R.mipmap.icon_select)
        }
        initListener()
    }

    private fun initListener() {
        titleRightName.setOnClickListener(this)
        tvVerifyLoginAgreement.setOnClickListener(this)
        tvVerifyLoginPrivacy.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        ivVerifyLoginSelect.setOnClickListener(this)
        tvPasswordLogin.setOnClickListener(this)
        ivVerifyLoginPhoneClose.setOnClickListener(this)
        tvVerifyLogin.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        tvVerifyLoginGetCode.setOnClickListener(this)
        // Shows the clear button only while the phone field has text: typing the first digit shows
        // it, and clearing the field through setText("") fires onTextChanged with empty text and
        // hides it again.
        etVerifyLoginPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (null != s && s.isNotEmpty()) {
                    ivVerifyLoginPhoneClose.visibility = View.VISIBLE
                } else {
                    ivVerifyLoginPhoneClose.visibility = View.GONE
                }
            }
        })
    }

    override fun createPresenter(): VerifyLoginPresenter {
        return VerifyLoginPresenter()
    }

    // Left empty, so error views are never shown on this screen.
    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    override fun showStartCountDownTimer() {
        startCountDownTimer()
    }

    override fun showLoginStatus() {
        finish()
    }

    /**
     * 启动验证码倒计时
     */
    private fun startCountDownTimer() {
        // Built once; the 60 * 1000 total and 1000 step give 60 steps, and both text views are
        // passed in for the timer to update.
        if (null == myCountDownTimer) {
            myCountDownTimer = MyCountDownTimer(
                60 * 1000,
                1000,
                tvVerifyLoginGetCode,
                tvVerifyLoginSecond
            )
        }
        myCountDownTimer?.start()
    }

    // Cancels the timer so it does not keep running once the screen is gone.
    override fun onDestroy() {
        super.onDestroy()
        myCountDownTimer?.cancel()
    }

    // Handles every registered click; Kotlin's when runs only the first branch whose id matches.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvVerifyLoginAgreement -> {//用户协议
                RouterHelper.openWebActivity(this, "", 1)
            }
            R.id.tvVerifyLoginPrivacy -> {//隐私政策
                RouterHelper.openWebActivity(this, "", 0)
            }
            R.id.ivBack -> {
                finish()
            }
            R.id.ivVerifyLoginSelect -> {
                isSelect = !isSelect
                if (isSelect) {
                    ivVerifyLoginSelect.setImageResource(R.mipmap.icon_select)
                } else {
                    ivVerifyLoginSelect.setImageResource(R.mipmap.icon_unselect)
                }
            }
            R.id.ivVerifyLoginPhoneClose -> {
                etVerifyLoginPhone.setText("")
            }
            R.id.tvVerifyLoginGetCode -> {
                val phoneNumber = etVerifyLoginPhone.text.toString()
                if (phoneNumber.isEmpty()) {
                    showMsg("请输入手机号")
                    return
                }

                // A length under 11 fails before AppUtils.isPhone is called, so "1380013" (7
                // digits) is rejected on length alone.
                if (etVerifyLoginPhone.text.toString().length < 11 || !AppUtils.isPhone(
                        etVerifyLoginPhone.text.toString()
                    )
                ) {
                    showMsg("手机号格式不正确")
                    return
                }
                // Sends the number with type 0; the countdown starts only when the presenter calls
                // showStartCountDownTimer.
                presenter.sendSms(etVerifyLoginPhone.text.toString(), 0)
            }

            R.id.tvVerifyLogin -> {
                //点击登录
                SharedUtils.logOut()
                val phoneNumber = etVerifyLoginPhone.text.toString()
                if (phoneNumber.isEmpty()) {
                    showMsg("请输入手机号")
                    return
                }
                // The code is checked only for being empty; any non-empty text is sent.
                val code = etVerifyLoginCode.text.toString()
                if (code.isEmpty()) {
                    showMsg("请输入验证码")
                    return
                }

                if (etVerifyLoginPhone.text.toString().length < 11 || !AppUtils.isPhone(
                        etVerifyLoginPhone.text.toString()
                    )
                ) {
                    showMsg("手机号格式不正确")
                    return
                }

                // The agreement is checked last, so phone and code errors are shown first.
                if (!isSelect) {
                    showMsg("请先同意用户服务协议和隐私政策")
                    return
                }

                presenter.getToken(etVerifyLoginPhone.text.toString(), etVerifyLoginCode.text.toString())
            }
            R.id.titleRightName -> {
                RouterHelper.openRegiestActivity(this)
            }
            // tvPasswordLogin opens the password login screen.
            R.id.ivBack, R.id.tvPasswordLogin -> {//密码登陆
                RouterHelper.openPasswordLoginActivity(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes this screen when a screen opened with request code 200 returns RESULT_OK.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
