/*
 * Shows the "my" page: a header with the cached user's details or a login prompt, and a
 * three-column grid of seven shortcuts that route through RouterHelper. setUserInfo reads the
 * login state from SharedUtils into loginStatus. That flag gates navigation, so most entries open
 * verify-login while logged out. The fragment listens on Global under "user info event" from
 * bindView until onDestroy, and a UserInfoEvent redraws the header from the cache. bindView must
 * call setUserInfo before checking loginStatus, or the presenter's fetch would never run.
 */
package com.android.xinlijiankang.model.my

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpFragment
import com.android.xinlijiankang.common.event.Global
import com.android.xinlijiankang.common.event.IEventListener
import com.android.xinlijiankang.common.event.eventdata.DataEvent
import com.android.xinlijiankang.common.event.eventdata.UserInfoEvent
import com.android.xinlijiankang.common.response.MyItemBean
import com.android.xinlijiankang.common.response.UserInfo
import com.android.xinlijiankang.common.utils.NumberFormatUtils
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.common.utils.SharedUtils
import com.android.xinlijiankang.common.utils.UserInfoHelper
import com.android.xinlijiankang.common.utils.imageload.ImageLoad
import com.bumptech.glide.Priority
import kotlinx.android.synthetic.main.fragment_my.*

/**
 *    @Describe 我的
 */
class MyFragment  : BaseKtMvpFragment<MyContract.View, MyPresenter>(), MyContract.View,View.OnClickListener,IEventListener {
    companion object{
        fun getInstance(): MyFragment {
            return MyFragment()
        }
    }

    private var layoutManager: GridLayoutManager? =null
    // Set only in setUserInfo and false until then. Read by every click handler to choose between
    // the target page and login.
    private var loginStatus:Boolean =false
    // Order matters: the grid click handler maps positions 0 to 6 to these entries in the same
    // order.
    private var myItemList: MutableList<MyItemBean>? = mutableListOf()
    private var myItemAdapter: MyItemAdapter? = null
    private var userInfo:UserInfo? =null
    override fun getLayoutRes(): Int {
        return R.layout.fragment_my
    }
    override fun bindView(root: View?) {
        llMyEditData.setOnClickListener(this)
        flMyMessage.setOnClickListener(this)
        ivSetting.setOnClickListener(this)
        initRecyclerview()
        setUserInfo()
        // Uses the same key string that onDestroy passes to removeListener. Any other string would
        // leave this fragment registered.
        Global.addListener("user info event", this)
        // loginStatus is current here because setUserInfo has just run.
        if (loginStatus){
            presenter.getUserInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Global.removeListener("user info event",this)
    }

    private fun initRecyclerview() {
        // Three columns lay the seven entries out as rows of 3, 3 and 1.
        layoutManager = GridLayoutManager(activity,3)
        recyclerview.setLayoutManager(layoutManager)
        // Clearing first keeps repeated bindView calls from duplicating the entries.
        myItemList?.clear()
        myItemList?.add(MyItemBean(R.mipmap.icon_my_myattendance,"我的考勤"))
        myItemList?.add(MyItemBean(R.mipmap.icon_my_myticket,"我的准考证"))
        myItemList?.add(MyItemBean(R.mipmap.icon_my_mycertificate,"我的证书"))
        myItemList?.add(MyItemBean(R.mipmap.icon_my_myorder,"我的订单"))
        myItemList?.add(MyItemBean(R.mipmap.icon_my_mymessage,"我的消息"))
        myItemList?.add(MyItemBean(R.mipmap.icon_my_questionfeedback,"问题反馈"))
        myItemList?.add(MyItemBean(R.mipmap.icon_my_videocourse,"视频教程"))

        myItemAdapter =
            MyItemAdapter(requireActivity(), myItemList, R.layout.my_item)
        recyclerview.setAdapter(myItemAdapter)
        // position is an index into myItemList. For example, 3 is "我的订单" and opens the orders
        // page.
        myItemAdapter?.mItemClickListener = fun(position: Int) {
            if (loginStatus) {
                when (position) {
                    0 -> {
                        RouterHelper.openMyAttendanceActivity(activity)
                    }
                    1 -> {
                        RouterHelper.openMyAdmissionCardActivity(activity)
                    }
                    2 -> {
                        RouterHelper.openMyCertificateActivity(activity)
                    }
                    3 -> {
                        RouterHelper.openMyOrderActivity(activity)
                    }
                    4 -> {
                        RouterHelper.openMyMessageActivity(activity)
                    }
                    5 -> {
                        RouterHelper.openFeedbackActivity(activity)
                    }
                    6 -> {
                        RouterHelper.openVideoTutorialActivity(activity)
                    }

                }
            }else{
                // 去登录
                RouterHelper.openVerifyLoginActivity(activity)
            }
        }
    }

    override fun createPresenter(context: Context?): MyPresenter {
        return MyPresenter()
    }

    // Left empty, so no error view is shown on this page.
    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }


    // Shows the logged-in sections whenever the flag is set. The text fields are filled only if a
    // cached UserInfo exists, and otherwise they keep their earlier contents.
    private fun setUserInfo(){
        loginStatus = SharedUtils.getLoginStatus()
        if (loginStatus){
            llMyTraining.visibility=View.VISIBLE
            ivMyRight.visibility=View.VISIBLE
            llMyLevel.visibility=View.VISIBLE
            tvMyUnLogin.visibility=View.GONE
            userInfo =UserInfoHelper.get().getUserInfo()
            if (userInfo!=null){
                tvMyTrainingCenter.text =userInfo?.orgInfoName
                tvMyUnLogin.visibility =View.GONE
                tvNickName.text =userInfo?.fullName
                // A null userLevel falls back to 0 before NumberFormatUtils.intToChinese. The
                // result gets the "级会员" suffix.
                tvMyLevel.text =NumberFormatUtils.intToChinese(userInfo?.userLevel?:0)+"级会员"
                // Runs only while an activity is attached. The avatar loads as a circle at high
                // priority, with icon_my_default as the placeholder.
                activity?.let { ImageLoad.get()
                    .loadCircle(it,R.mipmap.icon_my_default,userInfo?.userLogo?.url,
                        Priority.HIGH,ivMyImg) }

                tvServicePhone.text ="客服电话："+userInfo?.fixedTelephone
            }
        }else{
            // Resets the avatar and name to the "登录/注册" prompt and hides the level, training and
            // arrow views.
            llMyTraining.visibility=View.GONE
            ivMyImg.setImageResource(R.mipmap.icon_my_default)
            tvNickName.text="登录/注册"
            tvMyUnLogin.visibility =View.VISIBLE
            llMyLevel.visibility=View.GONE
            ivMyRight.visibility=View.GONE
        }
    }
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.llMyEditData->{
                if (loginStatus){
                    //登录情况下
                    RouterHelper.openEditDataActivity(activity)
                }else{
                    RouterHelper.openVerifyLoginActivity(activity)
                }

            }
            R.id.flMyMessage->{
                if (loginStatus){
                    //登录情况下
                    RouterHelper.openMyMessageActivity(activity)
                }else{
                    RouterHelper.openVerifyLoginActivity(activity)
                }

            }
            // Settings opens whether or not the user is logged in.
            R.id.ivSetting ->{
                 RouterHelper.openSettingActivity(activity)
            }
        }
    }

    // Only UserInfoEvent is handled, and other events are ignored. It re-reads the login flag and
    // the cache but makes no network call.
    override fun onEventResponse(event: DataEvent?) {
        if (event is UserInfoEvent){
            setUserInfo()
        }
    }
}
