/*
 * Applies the full-screen theme, then at once opens the main screen and finishes itself, so Back
 * from the main screen does not return here.
 */
package com.android.xinlijiankang

import android.os.Bundle

import com.android.xinlijiankang.common.base.BaseActivity
import com.android.xinlijiankang.common.utils.RouterHelper

class SplashActivity : BaseActivity() {
    override fun preBindView(savedInstanceState: Bundle?) {
        super.preBindView(savedInstanceState)
        setTheme(R.style.AppTheme_FullScreen)
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_splash
    }

    override fun bindView(savedInstanceState: Bundle?) {
        RouterHelper.openMainActivity(this)
        finish()
    }
}
