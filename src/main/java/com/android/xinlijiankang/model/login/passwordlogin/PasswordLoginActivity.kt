/*
 * Password sign-in screen that checks the phone number, password and agreement locally, then
 * passes the credentials to PasswordLoginPresenter. The presenter stores the tokens, loads the
 * user profile and calls showLoginStatus, which returns RESULT_OK and closes the screen. Agreement
 * consent is held in isSelect: bindView seeds it from SharedUtils.isAgreement, and tapping the
 * checkbox toggles it. Every click goes through the single onClick, which dispatches on the view
 * id, so each clickable view must first be registered in setListener. Each clear icon is shown
 * only while its field holds text.
 */
package com.android.xinlijiankang.model.login.passwordlogin

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.utils.AppUtils
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.common.utils.SharedUtils
import kotlinx.android.synthetic.main.activity_password.*

@Route(path = PasswordLoginActivity.ROUTE_PATH)
class PasswordLoginActivity : BaseKtMvpActivity<PasswordLoginContract.View, PasswordLoginPresenter>(), PasswordLoginContract.View, View.OnClickListener {

    // Login is allowed only while this is true. It starts false and is set true in bindView only
    // when SharedUtils.isAgreement() returns true; after that, only tapping ivVerifyLoginSelect
    // changes it.
    private var isSelect: Boolean = false

    companion object {
        const val ROUTE_PATH = "/login/PasswordLoginActivity"
    }

    override fun getContentViewLayout() = R.layout.activity_password

    override fun bindView(savedInstanceState: Bundle?) {
        titleName.text = "密码登录"
        titleRightName.visibility = View.VISIBLE
        titleRightName.text = "注册"
        ivBack.setImageResource(R.mipmap.icon_black_close)
        setListener()
        // When no agreement is stored, the checkbox keeps its icon from the layout and isSelect
        // stays false.
        if (SharedUtils.isAgreement()) {
            isSelect = true
            ivVerifyLoginSelect.setImageResource(R.mipmap.icon_select)
        }
    }

    // The activity is the click listener for each view registered here; a view left out never
    // reaches onClick.
    private fun setListener() {
        titleRightName.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The icon is visible for one or more characters and gone for an empty field,
            // including after a clear button calls setText("").
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    ivPasswordClose.visibility = View.VISIBLE
                } else {
                    ivPasswordClose.visibility = View.GONE
                }
            }
        })
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // This mirrors the password watcher, but for the phone field and its own clear icon.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    ivPasswordPhoneClose.visibility = View.VISIBLE
                } else {
                    ivPasswordPhoneClose.visibility = View.GONE
                }
            }
        })
        tvForgetPassword.setOnClickListener(this)
        tvCodeLogin.setOnClickListener(this)
        ivPasswordClose.setOnClickListener(this)
        ivPasswordPhoneClose.setOnClickListener(this)
        tvLogin.setOnClickListener(this)
        ivVerifyLoginSelect.setOnClickListener(this)
        tvPasswordPrivacy.setOnClickListener(this)
        tvPasswordAgreement.setOnClickListener(this)
    }

    override fun createPresenter(): PasswordLoginPresenter {
        return PasswordLoginPresenter()
    }

    // The presenter calls this only after both the token and user info requests succeed; the
    // launching screen receives RESULT_OK as the success signal.
    override fun showLoginStatus() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.tvCodeLogin -> {
                finish()
            }
            R.id.titleRightName -> {
                RouterHelper.openRegiestActivity(this)
            }
            R.id.tvForgetPassword -> {
                RouterHelper.openForgetPasswordActivity(this, 0)
            }
            R.id.ivPasswordClose -> {
                etPassword.setText("")
            }
            R.id.ivPasswordPhoneClose -> {
                etPhone.setText("")
            }
            // The checks run in order, and the first failure shows a message and returns. For
            // example, a 10-digit phone number fails the second check, and because of the ||
            // short-circuit AppUtils.isPhone is never called. An empty password or a missing
            // agreement is caught after that.
            R.id.tvLogin -> {
                if (etPhone.text.isNullOrEmpty()) {
                    showMsg("请输入手机号")
                    return
                }
                if (etPhone.text.length < 11 || !AppUtils.isPhone(etPhone.text.toString())) {
                    showMsg("手机号格式不正确")
                    return
                }
                if (etPassword.text.isNullOrEmpty()) {
                    showMsg("请输入密码")
                    return
                }
                if (!isSelect) {
                    showMsg("请先同意用户服务协议和隐私政策")
                    return
                }
                // This runs before the token request is sent, so it happens even if the request
                // later fails.
                SharedUtils.logOut()
                //密码登录
                presenter.getToken(etPhone.text.toString(), etPassword.text.toString())
            }
            R.id.ivVerifyLoginSelect -> {
                //同意协议
                isSelect = !isSelect
                // The checkbox icon is kept in step with the new value of isSelect.
                if (isSelect) {
                    ivVerifyLoginSelect.setImageResource(R.mipmap.icon_select)
                } else {
                    ivVerifyLoginSelect.setImageResource(R.mipmap.icon_unselect)
                }
            }
            R.id.tvPasswordPrivacy -> {
                RouterHelper.openWebActivity(this, "", 0)
            }
            R.id.tvPasswordAgreement -> {
                RouterHelper.openWebActivity(this, "", 1)
            }
        }
    }
}
