/*
 * Shows one course: it loads the course details, fills the header, and fills two tab pages, then
 * plays whichever outline video the user picks from the introduction page. A pick calls
 * presenter.getPlayInfo, and the answer arrives in showVideoBean, which builds a fresh player
 * controller and starts playback at the saved study time. While playing, a Timer posts to a
 * main-thread Handler every 500 ms. The handler pauses the video at each question's insert second
 * and shows an AnswerDialog. coursrOutlineVideoRes, currentAnswer and timer are shared by these
 * steps. Watch progress goes to HomeFragment.mVideoProgress on completion, on switching videos and
 * on destroy.
 */
package com.android.xinlijiankang.model.home.curriculumdetail

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.adapter.BaseTabTitleAdapter
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.dialog.AnswerDialog
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.common.utils.SharedUtils
import com.android.xinlijiankang.common.utils.ToolsUtil
import com.android.xinlijiankang.common.utils.ViewUtils
import com.android.xinlijiankang.common.utils.imageload.ImageLoad
import com.android.xinlijiankang.common.view.videoview.CompleteView
import com.android.xinlijiankang.common.view.videoview.ErrorView
import com.android.xinlijiankang.common.view.videoview.GestureView
import com.android.xinlijiankang.common.view.videoview.PrepareView
import com.android.xinlijiankang.common.view.videoview.StandardVideoController
import com.android.xinlijiankang.common.view.videoview.TitleView
import com.android.xinlijiankang.common.view.videoview.VodControlView
import com.android.xinlijiankang.data.reponse.CourseOutlineVideoRes
import com.android.xinlijiankang.data.reponse.CurriculumListBean
import com.android.xinlijiankang.data.reponse.SaveVideoInfo
import com.android.xinlijiankang.data.reponse.VideoBean
import com.android.xinlijiankang.model.home.HomeFragment
import com.android.xinlijiankang.model.my.orderdetail.CourseCatalogueFragment
import com.android.xinlijiankang.model.my.orderdetail.CourseIntroductionFragment
import com.flyco.tablayout.SlidingTabLayout

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import kotlin.math.roundToInt

import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

@Route(path = CurriculumDetailActivity.ROUTE_PATH)
class CurriculumDetailActivity : BaseKtMvpActivity<CurriculumDetailContract.View, CurriculumDetailPresenter>(), CurriculumDetailContract.View, View.OnClickListener {
    /**
     * Kept so course data can be pushed into the pages later. bindView may replace them with
     * fragments the system restored.
     */
    private var courseCatalogueFragment: CourseCatalogueFragment? = null
    private var courseIntroductionFragment: CourseIntroductionFragment? = null
    private var bean: VideoBean? = null
    /**
     * Rebuilt for every new video in setVideoInfoController. Its duration is what
     * saveStudyRecord(2) stores as the finished progress.
     */
    var vodControlView: VodControlView? =null
    /**
     * The outline video currently chosen. The click listener sets it before getPlayInfo, so
     * showVideoBean, setAnswerNumber and the handler all read the new video's questions and
     * studyTime.
     */
    private var coursrOutlineVideoRes: CourseOutlineVideoRes? =null
    /**
     * Set by showCurriculumBean. While it is still null, a click is not blocked, because
     * null?.canWatch == false is false.
     */
    private var info: CurriculumListBean? = null

    /**
     * Kept as a plain Java field so the generated injector can assign it directly.
     */
    @JvmField
    var curriculumId: String? = null
    override fun getContentViewLayout(): Int {
        return R.layout.activity_curriculum_detail
    }

    override fun isVisibilityStatusBar(): Boolean {
        return true
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {}
    /**
     * Tab titles are paired with fragmentList by position, so the order of both lists decides
     * which title each page gets.
     */
    private val listString: MutableList<String> = ArrayList()
    private val fragmentList: MutableList<Fragment?> = ArrayList()
    var titleAdapter: BaseTabTitleAdapter? = null

    /**
     * 做一些业务配置
     */
    override fun bindView(savedInstanceState: Bundle?) {
        setSwipeBackEnable(false)
        findViewById<View>(R.id.ivBack).setOnClickListener(this)
        findViewById<TextView>(R.id.titleName).setText("课程简介")
        listString.add("课程简介")
        listString.add("课程目录")
        courseCatalogueFragment = CourseCatalogueFragment.getInstance()
        courseIntroductionFragment = CourseIntroductionFragment.getInstance()
        // A rebuilt screen takes up the pages the system restored, which the pager shows.
        supportFragmentManager.fragments.forEach {
            if (it is CourseCatalogueFragment) courseCatalogueFragment = it
            if (it is CourseIntroductionFragment) courseIntroductionFragment = it
        }
        // The catalogue page comes first, so it takes the first title.
        courseCatalogueFragment?.let { fragmentList.add(it) }
        courseIntroductionFragment?.let { fragmentList.add(it) }
        titleAdapter = BaseTabTitleAdapter(supportFragmentManager, fragmentList, listString)
        findViewById<ViewPager>(R.id.viewpager).setAdapter(titleAdapter)
        findViewById<SlidingTabLayout>(R.id.stlCurriculumDetail).setViewPager(findViewById<ViewPager>(R.id.viewpager))
        findViewById<VideoView>(R.id.videoView).setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {

            override fun onPlayerStateChanged(playerState: Int) {
            }

            override fun onPlayStateChanged(playState: Int) {
                // 5：播放完成，3：播放中
                if (playState==BaseVideoView.STATE_PLAYBACK_COMPLETED){
                    saveStudyRecord(2)
                }else if(playState==BaseVideoView.STATE_PLAYING){
                    // A video already marked as watched starts no question timer, so no dialogs
                    // appear on replays.
                    if (coursrOutlineVideoRes?.studySchedule=="已观看"){
                        return
                    }
                    // Playing can be re-entered after a pause or after a dialog closes, and
                    // cancelling first keeps a single timer ticking.
                    if (timer!=null){
                        timer!!.cancel()
                        //取消时间
                        timer=null
                    }
                    timer =Timer("开机计时器")
                    timer.let {
                        // Ticks start at once and repeat every 500 ms on the timer's own thread.
                        // The message hands each tick to startTimehandler, which reads and pauses
                        // the player.
                        timer!!.scheduleAtFixedRate(object : TimerTask() {
                            override fun run() {
                                val message = Message()
                                startTimehandler.sendMessage(message)
                            }
                        }, 0L, 500)
                    }
                }
            }

        })
        // Logged-in users fetch details with their token, and guests use the request without one.
        val loginStatus = SharedUtils.getLoginStatus()
        if (loginStatus){
            presenter.getDetail(curriculumId?:"")
        }else {
            presenter.getDetailNoToken(curriculumId?:"")
        }

        // The listener receives the tapped outline video as it.
        courseIntroductionFragment?.mItemClickListener = {
            if(info?.canWatch == false){
                if (SharedUtils.getLoginStatus()) {
                    showMsg("没有权限观看")
                } else {
                    RouterHelper.openVerifyLoginActivity(this)
                }
            }else {
                findViewById<VideoView>(R.id.videoView).setVisibility(View.VISIBLE)
                // Switching to a different video saves the old video's position in seconds, when
                // above 0, before the field is replaced, for example 83400 ms becomes about 83.
                if (null!=coursrOutlineVideoRes&&coursrOutlineVideoRes?.videoUrlBaseFile?.uid!=it.videoUrlBaseFile?.uid&&findViewById<VideoView>(R.id.videoView).currentPosition>0){
                    var video =SaveVideoInfo()
                    video.progress = ViewUtils.div(findViewById<VideoView>(R.id.videoView).getCurrentPosition().toDouble(), 1000.0, 0).roundToInt()
                    video.videoId = coursrOutlineVideoRes?.id
                    HomeFragment.mVideoProgress.modify(video)
                }
                coursrOutlineVideoRes=it
                // isPub falls back to 0 and uid to an empty string when the file data is missing.
                // The reply is handled by showVideoBean.
                presenter.getPlayInfo((if (null!=it.videoUrlBaseFile?.isPub) it.videoUrlBaseFile?.isPub else 0)!!, it.videoUrlBaseFile?.uid?:"")
            }

        }
    }
    /**
     * Index into the current video's question list of the next question to ask. setAnswerNumber
     * resets it, and the handler advances it.
     */
    private var currentAnswer=0
    private var answerDialog: AnswerDialog? = null
    /**
     * Called once per loaded video, so each video gets a new controller and a new vodControlView.
     */
    private fun setVideoInfoController() {
        val controller = StandardVideoController(this)
        controller.setEnableOrientation(true)
        val prepareView = PrepareView(this)
        prepareView.setClickStart();
        val thumb: ImageView = prepareView.findViewById(R.id.thumb) //封面图
        ImageLoad.get().load(this, "", thumb, 0)
        controller.addControlComponent(prepareView)
        //播放结束界面
        val completeView = CompleteView(this)
        completeView.llReplay.setOnClickListener { findViewById<VideoView>(R.id.videoView).replay(true) }
        controller.addControlComponent(completeView)

        //错误界面
        val errorView = ErrorView(this)
        controller.addControlComponent(errorView)
        //控制器title
        val titleView = TitleView(this)
        controller.addControlComponent(titleView)

        //vod控制器
        vodControlView = VodControlView(this)
        vodControlView?.showBottomProgress(false)
        controller.addControlComponent(vodControlView)
        // The seek bar is shown only for videos marked as watched. Other values leave its default
        // visibility.
        when(coursrOutlineVideoRes?.studySchedule){
            "未观看"->{
                vodControlView?.mVideoProgress?.setVisibility(View.INVISIBLE)
            }
            "已观看"->{
                vodControlView?.mVideoProgress?.setVisibility(View.VISIBLE)
            }
            "观看中"->{
                vodControlView?.mVideoProgress?.setVisibility(View.INVISIBLE)
            }
        }
        vodControlView?.mVideoProgress?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        controller.setGestureEnabled(false)
        controller.addControlComponent(GestureView(this))
        controller.setCanChangePosition(true)
        findViewById<VideoView>(R.id.videoView).setVideoController(controller)
    }

    // 播放到题目的时间点时暂停播放并弹出答题框
    private val startTimehandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val position=findViewById<VideoView>(R.id.videoView)?.getCurrentPosition()
            if (null!=position){
                val currentTime= ViewUtils.div(position.toDouble(), 1000.0, 0).toString()
                // When no questions remain, the timer stops. A null or empty list counts as size 0
                // and stops it on the first tick.
                if (currentAnswer >= (coursrOutlineVideoRes?.courseOutlineVideoQueResList?.size ?: 0)){
                    timer?.cancel()
                    timer=null
                    return
                }
                // The whole-second position must equal insTime exactly. Ticks every 500 ms see
                // each second about twice, but the timer is cancelled on a match, so a question is
                // not asked twice.
                if (currentTime.toDouble().toInt()==coursrOutlineVideoRes?.courseOutlineVideoQueResList?.get(currentAnswer)?.insTime?.toInt()){
                    // The timer stops before the pause. Resuming moves the player back to playing,
                    // and the state listener then starts a new timer that looks for the next
                    // question.
                    timer?.cancel()
                    timer=null
                    findViewById<VideoView>(R.id.videoView).pause()
                    answerDialog= AnswerDialog(this@CurriculumDetailActivity)
                    // Closing the dialog resumes playback, which restarts the timer through the
                    // state listener.
                    answerDialog?.setOnDismissListener(object :DialogInterface.OnDismissListener{
                        override fun onDismiss(dialog: DialogInterface?) {
                            findViewById<VideoView>(R.id.videoView).resume()
                        }

                    })
                    answerDialog?.show()
                    answerDialog?.setQuestionData(coursrOutlineVideoRes?.courseOutlineVideoQueResList?.get(currentAnswer))
                    // Advanced after showing, so the next tick compares against the following
                    // question.
                    currentAnswer++
                }
            }
        }
    }
    /**
     * 页面暂停时暂停播放器
     */
    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.videoView).pause()
    }

    /**
     * 页面恢复时让播放器从暂停中恢复
     */
    override fun onResume() {
        super.onResume()
        findViewById<VideoView>(R.id.videoView).resume()
    }
    /**
     * At most one timer is held at a time. The state listener, the handler and onDestroy all
     * cancel it through this field.
     */
    private var timer:Timer? =null

    /**
     * 保存学习进度，释放播放器并停止计时器
     */
     override fun onDestroy() {
        super.onDestroy()
        // The current position is saved before release is called on the player.
        saveStudyRecord(1)
        findViewById<VideoView>(R.id.videoView).release()
        timer?.cancel()
        timer=null
    }
    /**
     * Type 2 stores the full duration, for example 125000 ms as about 125 seconds, so the video
     * counts as finished. Type 1 stores the current position only when it is above 0. Other values
     * save nothing, and so does either type when no video is chosen.
     */
    private fun saveStudyRecord(type:Int) {
        if (type==2 &&null!=coursrOutlineVideoRes){
            var video =SaveVideoInfo()
            video.progress = vodControlView?.duration?.let {
                ViewUtils.div(it.toDouble(), 1000.0, 0)
            }?.roundToInt()
            video.videoId = coursrOutlineVideoRes?.id
            HomeFragment.mVideoProgress.modify(video)
        }else if (null!=coursrOutlineVideoRes&&findViewById<VideoView>(R.id.videoView).currentPosition>0&&type==1){
            var video =SaveVideoInfo()
            video.progress = ViewUtils.div(findViewById<VideoView>(R.id.videoView).getCurrentPosition().toDouble(), 1000.0, 0).roundToInt()
            video.videoId = coursrOutlineVideoRes?.id
            HomeFragment.mVideoProgress.modify(video)
        }

    }

    /**
     * 播放器未处理返回（如退出全屏）时才关闭页面
     */
    override fun onBackPressed() {
        if (!findViewById<VideoView>(R.id.videoView).onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id==R.id.ivBack){
            finish()
        }
    }

    override fun createPresenter(): CurriculumDetailPresenter {
        return CurriculumDetailPresenter()
    }

    @SuppressLint("SetTextI18n")
    override fun showCurriculumBean(curriculumListBean: CurriculumListBean) {
        info=curriculumListBean
        ImageLoad.get().load(this, curriculumListBean.courseCoverBaseFile?.url, findViewById<ImageView>(R.id.ivCurriculumDetailImg), R.mipmap.icon_default)
        // The course's introduce text goes to the catalogue page's web view, and an empty string
        // is used when it is missing.
        courseCatalogueFragment?.setWebViewData(curriculumListBean.introduce?:"")
        findViewById<TextView>(R.id.tvCurriculumDetailTitle).setText(curriculumListBean.courseName)
        findViewById<TextView>(R.id.tvCurriculumTeacherName).setText("授课教师："+curriculumListBean.teacherName)
        findViewById<TextView>(R.id.tvCurriculumLevel).setText(curriculumListBean.courseTypeRes?.courseTypeName)
        findViewById<TextView>(R.id.tvCurriculumPrice).setText(ToolsUtil.changTVsize(curriculumListBean.coursePrice))
        findViewById<TextView>(R.id.tvCurriculumStudentNumber).setText(curriculumListBean.studyCount.toString()+"人已学习")
         // Outline sections are shown when present. Otherwise the flat list of videos is shown,
         // with an empty list in place of null.
         if (null==curriculumListBean.courseOutlineRes || curriculumListBean.courseOutlineRes?.size==0){
             courseIntroductionFragment?.setCourseIntroductionList(curriculumListBean.courseOutlineVideoRes?: ArrayList())
         }else{
             courseIntroductionFragment?.setCourseIntroduction(curriculumListBean.courseOutlineRes)
         }

    }

    /**
     * 视频播放的信息
     */
    override fun showVideoBean(bean: VideoBean) {
        this.bean=bean
        // Stops any earlier video before the new address is set.
        findViewById<VideoView>(R.id.videoView).release()
        // Must run before start, so the handler begins at the first question not yet passed rather
        // than at index 0.
        setAnswerNumber()
        setVideoInfoController()
        // Only the first play-info entry is used. A null list gives a null address.
        findViewById<VideoView>(R.id.videoView).setUrl(bean.playInfoList?.get(0)?.playURL)
       // studyTime is in seconds and the player expects milliseconds, for example 83 becomes
       // 83000.
       coursrOutlineVideoRes?.studyTime?.let {
           findViewById<VideoView>(R.id.videoView).skipPositionWhenPlay(it*1000)
       }
        findViewById<VideoView>(R.id.videoView).setLooping(false)
        findViewById<VideoView>(R.id.videoView).start()

    }

    // 统计已学习时长之前的题目数，作为下一道题的下标
    private fun setAnswerNumber(){
      // Counts the questions whose insTime lies before studyTime. For questions at 30, 90 and 150
      // with studyTime 100, it ends at 2, so the question at 150 comes next. Questions with no
      // insTime, or a missing studyTime, add nothing.
      currentAnswer=0
      coursrOutlineVideoRes?.courseOutlineVideoQueResList?.forEach {
          if (it?.insTime != null){
              if (coursrOutlineVideoRes?.studyTime!=null){
                  if (it.insTime?.toInt()!! <coursrOutlineVideoRes?.studyTime!!){
                      currentAnswer++
                  }
              }
          }
      }

    }

    companion object {
        /**
         * The same key the generated injector reads from the Intent.
         */
        const val CURRICULUM_ID = "curriculum_id"
        const val ROUTE_PATH = "/home/CurriculumDetailActivity"
    }
}
