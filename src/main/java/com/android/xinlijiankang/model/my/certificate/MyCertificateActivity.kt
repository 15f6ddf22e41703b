/*
 * Shows the user's certificates as a paged list with pull-to-refresh, and saves a tapped
 * certificate's image to the device gallery. bindView sets up the RecyclerView, the controller and
 * the endless-loading helper. Page requests from startup, refresh or scrolling all go through
 * loadPage to the presenter, whose answer comes back in showPageListCertificate or showErrorView.
 * The helper is paused before page 1 is requested, resumed on error, and reset with the next page
 * number once data arrives. Taps on an item's download area reach showClickPosition through the
 * controller.
 */
package com.android.xinlijiankang.model.my.certificate

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.App
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.download.DownloadListener
import com.android.xinlijiankang.common.download.DownloadUtils
import com.android.xinlijiankang.common.response.AdmissionCardBean
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.view.list.LoadMoreState
import com.android.xinlijiankang.common.view.list.RxEndlessLoadingHelpers
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_my_certificate.*
import java.io.File

@Route(path = MyCertificateActivity.ROUTE_PATH)
class MyCertificateActivity : BaseKtMvpActivity<MyCertificateContract.View, MyCertificatePresenter>(),
        MyCertificateContract.View, View.OnClickListener {


    companion object {
        const val ROUTE_PATH = "/my/mycertificate/MyCertificateActivity"
    }

    /**
     * All three are created in bindView, which must run before any load, result or click uses
     * them.
     */
    private var certificateController: MyCertificateController? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Its requestPage stream drives loadPage, and its isEnd stream switches the list footer.
     */
    private var loadingHelpers: RxEndlessLoadingHelpers? = null

    override fun bindView(savedInstanceState: Bundle?) {
        titleName.text = "我的证书"
        ivBack.setOnClickListener(this)
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerview.layoutManager = layoutManager
        certificateController = MyCertificateController(this)
        recyclerview.setController(certificateController!!)
        // Footer texts for the states loading, no more pages, and reload.
        certificateController?.setLoadingMessage(
                R.string.loading,
                R.string.the_end,
                R.string.button_reload
        )
        // Paging is paused while page 1 reloads; the answer then resets or resumes it.
        recyclerview.setOnRefreshListener {
            loadingHelpers?.pause()
            loadPage(pageNo = 1)
        }
        loadingHelpers = RxEndlessLoadingHelpers.create(recyclerview, 10)
        // Paused because page 1 is requested directly below; the first result's reset hands paging
        // back to the helper.
        loadingHelpers?.pause()
        loadingHelpers?.requestPage()?.subscribe(ErrorSubscriber.log(
                { pageNumber -> loadPage(pageNumber) }
        ))
        // True shows the end-of-list footer, and false hides the footer.
        loadingHelpers?.isEnd()?.subscribe(ErrorSubscriber.log(
                { isEnd ->
                    if (isEnd) {
                        certificateController?.lastPage()
                    } else {
                        certificateController?.loadingState(LoadMoreState.HIDE)
                    }
                }
        ))
        loadPage(pageNo = 1)
    }

    /**
     * Only pages after the first show the loading footer, since page 1 comes from startup or
     * pull-to-refresh. The result arrives later through showPageListCertificate or showErrorView.
     */
    fun loadPage(pageNo: Int) {
        if (certificateController != null) {
            if (pageNo > 1) {
                certificateController?.showLoading()
            }
        }
        presenter.getPageListCertificate(pageNo)
    }

    override fun getContentViewLayout(): Int = R.layout.activity_my_certificate

    override fun createPresenter(): MyCertificatePresenter = MyCertificatePresenter()

    override fun showErrorView(msg: CharSequence, icon: Int) {
        // A page that failed takes its loading footer away, and a failed refresh lets paging go on.
        certificateController?.loadingState(LoadMoreState.HIDE)
        loadingHelpers?.resume()
    }

    override fun showPageListCertificate(data: PageData<AdmissionCardBean>?) {
        // Page 1 means a fresh list, so old entries are dropped before appending; later pages are
        // added after them.
        if (data?.current == 1) {
            certificateController?.clearList()
        }
        //是否是最后一页
        val hasMore = (data?.current ?: 0) < (data?.pages ?: 0)
        // Example: current 2 of 5 pages gives nextPage 3, and current 5 of 5 gives -1. Null data,
        // and an empty list's 0 pages, also give -1.
        val nextPage = if (!hasMore) {
            -1
        } else if (data == null) {
            1
        } else {
            data.current + 1
        }
        // The second argument marks a fresh first page, and the third tells the controller there
        // are no more pages.
        certificateController?.appendList(data?.pageContent, data?.current == 1, !hasMore)
        // Gives the helper the next page to ask for, or -1 when there is none.
        loadingHelpers?.reset(nextPage)
        recyclerview.requestLayout()
    }

    override fun showClickPosition(position: Int) {
        // Without an external cache directory the tap does nothing.
        val cacheDir = context?.applicationContext?.externalCacheDir ?: return
        // A millisecond timestamp name gives each download its own file.
        val saveFile = File(cacheDir, System.currentTimeMillis().toString() + ".png")
        // The position comes from the item's click listener and indexes the controller's current
        // list.
        val currentAdmissionCardBean = certificateController?.getList()?.get(position) as AdmissionCardBean
        val url = currentAdmissionCardBean.file?.url
        if (!url.isNullOrEmpty()) {
            // RxPermissions emits true only when both storage permissions are granted.
            RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(ErrorSubscriber.log({ granted ->
                        if (granted) {
                            val fileUrl = currentAdmissionCardBean.file?.url
                            if (fileUrl != null) {
                                DownloadUtils(object : DownloadListener {
                                    override fun onStartDownload() {}
                                    override fun onProgress(progress: Int) {
                                        // Each progress update shows the loading dialog again,
                                        // without a percentage.
                                        loading("下载中", false)
                                    }

                                    override fun onFinishDownload() {
                                        showMsg("下载成功")
                                        hideLoading()
                                        // The image is copied into MediaStore, and the broadcast
                                        // asks the media scanner to index the saved file's path.
                                        MediaStore.Images.Media.insertImage(App.getApp().contentResolver, saveFile.path, saveFile.name, "description")
                                        context?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$saveFile")))
                                    }

                                    override fun onFail(errorInfo: String?) {
                                        hideLoading()
                                        showMsg("下载失败")
                                    }
                                }).download(fileUrl, saveFile)
                            }
                        } else {
                            showMsg("请先打开存储权限")
                        }
                    }))
        } else {
            showMsg("下载地址不能为空")
        }
    }

    /**
     * Only the back icon is registered with this listener.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.ivBack) {
            finish()
        }
    }
}
