/*
 * Shows the service agreement or privacy text in a WebView. Routing extras fill url and type.
 * bindView picks one presenter request by type. The presenter passes the fetched HTML back through
 * showUrl, which stores it, then configures and loads the WebView. The back button only finishes
 * the screen.
 */
package com.android.xinlijiankang.model.my.web

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import kotlinx.android.synthetic.main.activity_web.*

@Route(path = WebActivity.ROUTE_PATH)
class WebActivity : BaseKtMvpActivity<WebContract.View, WebPresenter>(), WebContract.View,
    View.OnClickListener {

    override fun getContentViewLayout(): Int = R.layout.activity_web

    @JvmField
    var url: String? = null

    @JvmField
    var type: Int? = 0

    override fun bindView(savedInstanceState: Bundle?) {
        ivBack.setOnClickListener(this)
        titleName.text = "服务协议与隐私政策"
        // A type of 0 requests the user protocol and 1 requests the service agreement. Any other
        // value sends no request, so the page stays blank.
        if (type == 0) {
            presenter.getUserProtocol()
        } else if (type == 1) {
            //服务协议
            presenter.getServerAgreement()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setWebViewData() {
        val settings: WebSettings = webView.settings
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.blockNetworkImage = false
        settings.builtInZoomControls = false
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadsImagesAutomatically = true
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        // A plain WebViewClient keeps clicked links loading inside this WebView instead of handing
        // them to another app.
        webView.webViewClient = WebViewClient()

        // A null url loads an empty string, which gives a blank page.
        webView.loadDataWithBaseURL(null, url ?: "", "text/html", "utf-8", null)
    }


    override fun createPresenter(): WebPresenter = WebPresenter()


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
        }
    }

    override fun showUrl(url: String) {
        this.url = url
        setWebViewData()
    }

    override fun isVisibilityStatusBar(): Boolean = true

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    companion object {
        const val ROUTE_PATH = "/my/web/WebActivity"
        const val URL = "url"
        const val TYPE = "type"
    }
}
