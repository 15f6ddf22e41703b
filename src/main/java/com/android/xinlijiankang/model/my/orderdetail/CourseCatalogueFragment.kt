/*
 * Fragment that renders course HTML in a WebView. The HTML is kept in introduce so bindView can
 * load it when the view is built, while setWebViewData replaces it, reconfigures the WebView and
 * loads it again at once. It implements the order detail contract, but its contract callbacks and
 * click handler have empty bodies.
 */
package com.android.xinlijiankang.model.my.orderdetail

import android.content.Context
import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpFragment
import com.android.xinlijiankang.data.reponse.CourseOutlineVideoRes
import com.android.xinlijiankang.data.reponse.CurriculumListBean
import kotlinx.android.synthetic.main.course_catalogue_fragment.*

/**
 * 描述:课程详情课程目录
 */
class CourseCatalogueFragment : BaseKtMvpFragment<OrderDetailContract.View, OrderDetailPresenter>(),
    OrderDetailContract.View, View.OnClickListener {

    override fun getLayoutRes(): Int {
        return R.layout.course_catalogue_fragment
    }


    // Loads whatever introduce holds at this moment, the empty string unless setWebViewData ran
    // first, with a null base URL.
    override fun bindView(root: View?) {
        // Zoom controls are turned on here, but setWebViewData sets them off again, so whichever
        // runs later decides.
        webView.settings.builtInZoomControls = true
        webView.webViewClient = WebViewClient()
        webView.loadDataWithBaseURL(null, introduce, "text/html", "utf-8", null)
    }


    private var introduce: String = ""
    // Uses webView directly, so it must be called once the fragment's view exists; the new HTML is
    // both stored and loaded right away.
    fun setWebViewData(introduce: String) {
        this.introduce = introduce
        webView.settings.apply {
            //设置使支持js
            javaScriptEnabled = true
            //解决图片不显示
            blockNetworkImage = false
            //设置是否支持缩放
            builtInZoomControls = false
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setLoadsImagesAutomatically(true)
        }
        // mixedContentMode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webView.webViewClient = WebViewClient()
        webView.loadDataWithBaseURL(null, introduce, "text/html", "utf-8", null)
    }


    override fun createPresenter(context: Context?): OrderDetailPresenter {
        return OrderDetailPresenter()
    }

    override fun onClick(v: View?) {

    }

    override fun clickPosition(position: CourseOutlineVideoRes) {

    }

    override fun showOrderDetail(bean: CurriculumListBean) {

    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }


    companion object {
        /**
         * Returns a new fragment each time; its introduce starts empty.
         */
        fun getInstance(): CourseCatalogueFragment {
            return CourseCatalogueFragment()
        }


    }


}
