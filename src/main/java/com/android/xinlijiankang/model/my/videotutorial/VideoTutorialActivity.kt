/*
 * Screen that lists video tutorials from the presenter in pages, with pull-to-refresh and
 * automatic paging. Refreshing and each automatic page request both go to loadPage. The results
 * come back through showOperateVideoList, which clears the list on page 1, appends the rows and
 * resets the paging helper to the next page number. Tapping a row opens the video player with the
 * tutorial's file URL.
 */
package com.android.xinlijiankang.model.my.videotutorial

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.response.PageData
import com.android.xinlijiankang.common.rx.ErrorSubscriber
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.common.view.list.LoadMoreState
import com.android.xinlijiankang.common.view.list.RxEndlessLoadingHelpers
import com.android.xinlijiankang.data.reponse.VideoTutorialBean
import kotlinx.android.synthetic.main.activity_video_tutorial.*

/**
 * 视频教程
 */
@Route(path = VideoTutorialActivity.ROUTE_PATH)
class VideoTutorialActivity : BaseKtMvpActivity<VideoTutorialContract.View, VideoTutorialPresenter>(), VideoTutorialContract.View, View.OnClickListener {

    companion object {
        const val ROUTE_PATH = "/my/videotutorial/VideoTutorialActivity"
    }

    private var loadingHelpers: RxEndlessLoadingHelpers? = null //加载loading
    private lateinit var layoutManager: LinearLayoutManager
    private var videoTurorialListController: VideoTurorialListController? = null
    override fun getContentViewLayout(): Int = R.layout.activity_video_tutorial

    // The controller is set on the list before the paging helper is created, so that helper
    // callbacks always find a controller.
    override fun bindView(savedInstanceState: Bundle?) {
        titleName.text = "视频教程"
        ivBack.setOnClickListener(this)

        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerview.setLayoutManager(layoutManager)
        videoTurorialListController = VideoTurorialListController(this)
        recyclerview.setController(videoTurorialListController!!)
        videoTurorialListController?.setLoadingMessage(R.string.loading, R.string.the_end, R.string.button_reload)

        recyclerview.setOnRefreshListener {
            //下拉刷新数据
            loadingHelpers?.pause() //暂停自动加载
            loadPage(1) // 重新加载第一页
        }

        //自动分页加在数据
        loadingHelpers = RxEndlessLoadingHelpers.create(recyclerview, 10)
        // The helper starts paused, so only the explicit loadPage(1) below fetches the first page.
        loadingHelpers?.pause() //暫停自動加载數據
        loadingHelpers?.requestPage()?.subscribe(ErrorSubscriber.log { pageNo: Int -> loadPage(pageNo) })
        // Both outcomes hide the load-more footer.
        loadingHelpers?.isEnd?.subscribe(ErrorSubscriber.log { end: Boolean ->
            if (end) {
                videoTurorialListController?.loadingState(LoadMoreState.HIDE)
            } else {
                videoTurorialListController?.loadingState(LoadMoreState.HIDE) // 隐藏加载更多
            }
        })


        loadPage(1)
    }


    // The footer loading row is shown only for page 2 onward. Page 1, whether first load or
    // refresh, goes straight to the presenter.
    fun loadPage(pageNo: Int) {
        if (videoTurorialListController != null) {
            if (pageNo > 1 && null != videoTurorialListController) {
                videoTurorialListController!!.showLoading()
            }
        }
        presenter.getPageListOperateVideo(pageNo)
    }

    override fun createPresenter(): VideoTutorialPresenter {
        return VideoTutorialPresenter()
    }

    // The page number is read from the response, not from the request.
    override fun showOperateVideoList(pageData: PageData<VideoTutorialBean>) {
        val pageNo = pageData.current
        if (pageData.current == 1) {
            videoTurorialListController?.clearList()
        }
        // More pages exist while current is below pages. For example, current 2 of 3 gives nextPage
        // 3, and current 3 of 3 gives -1.
        val hasMore = pageData.current < pageData.pages
        val nextPage = if (hasMore) (pageData.current + 1) else -1
        // The second argument is true for the first page and the third is true when no later page
        // exists.
        videoTurorialListController?.appendList(pageData.pageContent, pageNo == 1, !hasMore)
        // Passing -1 tells the helper there is no further page to request.
        loadingHelpers?.reset(nextPage)

        recyclerview.requestLayout()
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    // The file URL is passed as it is, even when the record has no file.
    override fun clickPosition(videoTurorialBean: VideoTutorialBean) {
        RouterHelper.openVideoPlayerActivity(this,videoTurorialBean.file?.url)
    }

    // Only the back button is handled, and it closes the screen.
    override fun onClick(v: View?) {
        if (v?.getId() == R.id.ivBack){
            finish()
        }
    }

}
