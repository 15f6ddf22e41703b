/*
 * Shows the user's admission cards as a paged list, with pull-to-refresh and endless loading. Page
 * requests from bindView, the refresh listener and the loading helpers all go through loadPage to
 * the presenter. The presenter answers with showPageListExamCard, or with showErrorView on
 * failure. Both answers re-arm the loading helpers. showClickPosition downloads the image of one
 * card into the external cache, then adds it to the gallery.
 */
package com.android.xinlijiankang.model.my.admissioncard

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
import kotlinx.android.synthetic.main.activity_my_admission_card.*
import java.io.File

/**
 * 我的准考证处理类
 */
@Route(path = MyAdmissionCardActivity.ROUTE_PATH)
class MyAdmissionCardActivity :
    BaseKtMvpActivity<MyAdmissionCardContract.View, MyAdmissionCardPresenter>(),
    MyAdmissionCardContract.View, View.OnClickListener {

    // ===========================      常量声明 start     ===========================
    companion object {
        /**
         * Path under which the router opens this screen.
         */
        const val ROUTE_PATH = "/my/myadmissioncard/MyAdmissionCardActivity"
    }

    // ===========================      常量声明 end       ===========================
    // ===========================      变量声明 start     ===========================
    private var admissionCardController: MyAdmissionCardController? = null

    /**
     * 列表布局管理器
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Created in bindView and kept paused until the first page answers. Only reset in
     * showPageListExamCard or resume in showErrorView arm it again.
     */
    private var loadingHelpers: RxEndlessLoadingHelpers? = null

    // ===========================      变量声明 end       ===========================
    // ===========================      父类方法重写 start  ===========================
    override fun getContentViewLayout(): Int {
        return R.layout.activity_my_admission_card
    }

    override fun bindView(savedInstanceState: Bundle?) {
        // title
        titleName.text = "我的准考证"

        // 返回
        ivBack.setOnClickListener(this)

        // Vertical list, not reversed.
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerview.layoutManager = layoutManager

        admissionCardController = MyAdmissionCardController(this)
        // The controller was assigned on the line above, so the !! cannot fail here.
        recyclerview.setController(admissionCardController!!)

        // String resources the controller uses for its loading, end-of-list and reload footers.
        admissionCardController?.setLoadingMessage(
            R.string.loading,
            R.string.the_end,
            R.string.button_reload
        )


        /**
         * 下拉刷新
         */
        recyclerview.setOnRefreshListener {
            // Endless loading is paused while page 1 reloads. showPageListExamCard later calls
            // reset with the next page, or showErrorView resumes it.
            loadingHelpers?.pause()
            loadPage(1)
        }

        /**
         * 上拉加载
         */
        loadingHelpers = RxEndlessLoadingHelpers.create(recyclerview, 10)
        // Paused so scrolling cannot ask for page 2 before page 1 has arrived.
        loadingHelpers?.pause()

        /**
         * 监听上拉事件
         */
        loadingHelpers?.requestPage()?.subscribe(ErrorSubscriber.log { pageNumber ->
            loadPage(pageNumber)
        })

        /**
         * 监听结束事件
         */
        loadingHelpers?.isEnd()?.subscribe(ErrorSubscriber.log { end ->
            if (end) {
                // The end was reached, so the controller shows its last-page footer.
                admissionCardController?.lastPage()
            } else {
                // More pages remain, so the loading footer is hidden until the next request shows
                // it.
                admissionCardController?.loadingState(LoadMoreState.HIDE)
            }
        })

        /**
         * 初始加载
         */
        loadPage(1)

    }

    /**
     * Only later pages show the footer spinner. For example, loadPage(1) from start-up or refresh
     * shows none, while loadPage(2) shows it. Page 1 has its own start-up and pull-to-refresh
     * paths.
     */
    fun loadPage(pageNo: Int) {
        if (admissionCardController != null && pageNo > 1) {
            admissionCardController?.showLoading()
        }
        presenter.getPageListExamCard(pageNo)
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
        // A page that failed takes its loading footer away, and a failed refresh lets paging go on.
        admissionCardController?.loadingState(LoadMoreState.HIDE)
        loadingHelpers?.resume()
    }

    // ===========================      父类方法重写 end    ===========================
    // ===========================      mvp相关累声明 start ===========================
    override fun createPresenter(): MyAdmissionCardPresenter {
        return MyAdmissionCardPresenter()
    }

    /**
     * Page 1 clears the list first, so a refresh replaces the old cards instead of adding to them.
     */
    override fun showPageListExamCard(data: PageData<AdmissionCardBean>?) {

        val current: Int?
        if (data?.current == 1) {
            admissionCardController?.clearList()
        }

        current = data?.current
        // The end is reached when current reaches pages. For example, page 2 of 3 gives nextPage 3,
        // and page 3 of 3 gives -1. Null data, and an empty list's 0 pages, also count as the end.
        val hasReachEnd = (data?.current ?: 0) >= (data?.pages ?: 0)
        // we should add one to the current if it is not reached end
        val nextPage = if (hasReachEnd) -1 else (data?.current ?: 1) + 1
        // The second argument is true only for page 1. The third tells the controller whether this
        // was the last page. A null pageContent is passed through unchanged.
        admissionCardController?.appendList(
            data?.pageContent, current != null && current == 1, hasReachEnd
        )
        // Passes -1 once the end is reached, otherwise the page to ask for next.
        loadingHelpers?.reset(nextPage)
        recyclerview.requestLayout()
    }

    /**
     * 图片下载背调
     */
    override fun showClickPosition(position: Int) {

        // Returns without a message when the app has no external cache directory, which happens
        // when shared storage is unavailable.
        val externalCacheDir = getContext()?.applicationContext?.externalCacheDir ?: return

        // 保存到本地
        var saveFile = File(
            externalCacheDir,
            "${System.currentTimeMillis()}.png"
        )

        var currentAdmissionCardBean: AdmissionCardBean
        // position must index an AdmissionCardBean in the controller's list, or get or the cast
        // throws.
        currentAdmissionCardBean = admissionCardController?.getList<Any>()?.get(position) as AdmissionCardBean

        // A card needs a file with a non-empty url. Otherwise the method falls through to the
        // empty-address message below.
        if (currentAdmissionCardBean.file != null && !currentAdmissionCardBean.file?.url.isNullOrEmpty()) {
            // RxPermissions emits a single true only when both storage permissions are granted.
            RxPermissions(this).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe(ErrorSubscriber.log { grand ->
                if (grand) {

                    currentAdmissionCardBean.file?.url?.let { it ->
                        DownloadUtils(object : DownloadListener {
                            override fun onProgress(currentLength: Int) {
                                // Called on every progress update, and shows the non-cancelable
                                // loading dialog each time.
                                loading("下载中", false)
                            }

                            override fun onFinishDownload() {
                                showMsg("下载成功")
                                hideLoading()

                                /**
                                 * 保存相册
                                 */
                                //下述代码最后一个参数（description）其实对于用户来说是无关紧要的，所以可以随意填写，不过你也可以定义为你项目想要实现的功能
                                MediaStore.Images.Media.insertImage(
                                    App.getApp().contentResolver, saveFile.path,
                                    saveFile.name, "description"
                                )

                                // 最后通知图库更新
                                getContext()?.sendBroadcast(
                                    Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(
                                            "file://" + saveFile
                                        )
                                    )
                                )
                            }

                            override fun onStartDownload() {

                            }

                            // Closes the loading dialog and tells the user the download failed.
                            override fun onFail(errorInfo: String?) {
                                hideLoading()
                                showMsg("下载失败")
                            }

                        }).download(it, saveFile)
                    }

                } else {
                    showMsg("请先打开存储权限")
                }
            })
            // Returns here so the empty-address message is shown only when there is no URL.
            return
        }

        showMsg("下载地址不能为空")

    }


    // ===========================      mvp相关累声明 end    ===========================
    // ===========================      点击事件 start      ===========================
    override fun onClick(v: View?) {
        // Only the back arrow is registered with this listener, and it closes the screen.
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
            else -> {}
        }
    }

    // ===========================      点击事件 end        ===========================
}
