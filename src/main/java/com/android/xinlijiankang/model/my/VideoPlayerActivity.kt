/*
 * Plays the video at the URL passed in the VIDEO_URL extra, in a looping player with the standard
 * controller, starting as soon as the view is bound. The player follows the activity lifecycle: it
 * pauses in onPause, resumes in onResume and is released in onDestroy. A back press goes to the
 * player first, and the activity only closes when the player does not consume it.
 */
package com.android.xinlijiankang.model.my

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtActivity
import kotlinx.android.synthetic.main.activity_video_player.*
import xyz.doikki.videocontroller.StandardVideoController

/**
 *
 * 视频播放页
 */
@Route(path = VideoPlayerActivity.ROUTE_PATH)
class VideoPlayerActivity : BaseKtActivity() {
    companion object {
        const val ROUTE_PATH = "/my/VideoPlayerActivity"
        /**
         * Intent extra key that the injector copies into videoUrl. videoUrl stays null when the
         * caller leaves it out.
         */
        const val VIDEO_URL = "video_url"
    }

    @JvmField
    @Autowired(name = VIDEO_URL)
    var videoUrl: String? = null

    override fun getContentViewLayout(): Int {
        return R.layout.activity_video_player
    }

    override fun bindView(savedInstanceState: Bundle?) {
        // The URL is set before the controller is attached and before start.
        videoView.setUrl(videoUrl)
        val controller = StandardVideoController(this)
        controller.addDefaultControlComponent("", false)

        videoView.setVideoController(controller)
        videoView.setLooping(true)
        videoView.start()
    }

    /**
     * Left empty, so error views requested for this screen show nothing.
     */
    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }


    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView.release()
    }


    override fun onBackPressed() {
        if (!videoView.onBackPressed()) {
            super.onBackPressed()
        }
    }
}
