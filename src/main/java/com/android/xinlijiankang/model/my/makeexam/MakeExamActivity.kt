/*
 * Registers this screen under a router path, inflates the activity_make_exam layout and pairs the
 * view with the MakeExamPresenter that createPresenter returns to the base activity.
 */
package com.android.xinlijiankang.model.my.makeexam

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity

@Route(path = MakeExamActivity.ROUTE_PATH)
class MakeExamActivity:BaseKtMvpActivity<MakeExamContract.View,MakeExamPresenter>(),MakeExamContract.View,
    View.OnClickListener{

    companion object {
        const val ROUTE_PATH = "/my/makeexam/MakeExamActivity"
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_make_exam
    }

    override fun bindView(savedInstanceState: Bundle?) {

    }

    override fun createPresenter(): MakeExamPresenter? {
        return MakeExamPresenter()
    }


    override fun onClick(v: View?) {

    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }
}
