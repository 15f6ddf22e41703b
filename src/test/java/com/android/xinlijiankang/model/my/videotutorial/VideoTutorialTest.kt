/*
 * Opens the video tutorial list from My, taps the second tutorial and checks that the player's URL
 * lies under the test server's files path. It then starts VideoPlayerActivity and steps the clock,
 * to see it playing a video 30 000 ms long that moves forward as time passes.
 */
package com.android.xinlijiankang.model.my.videotutorial

import androidx.recyclerview.widget.RecyclerView
import com.android.xinlijiankang.R
import com.android.xinlijiankang.model.home.ScreenTestBase
import com.android.xinlijiankang.model.my.VideoPlayerActivity
import kotlinx.android.synthetic.main.activity_video_player.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.doikki.videoplayer.player.VideoView

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoTutorialTest : ScreenTestBase() {

    @Test
    fun listsTheTutorialsAndPlaysOne() {
        login()
        val main = startApp()
        openFromMy(main, "视频教程")
        val tutorials = follow(main, VideoTutorialActivity::class.java).get()
        val list = tutorials.findViewById<RecyclerView>(R.id.recyclerview)
        waitShown { list.rows().take(2).map { it[0] } == listOf("如何注册与登录", "如何观看课程与答题") }

        list.row("如何观看课程与答题").performClick()
        // peek leaves the intent queued, so follow can take the same intent right after.
        val url = shadowOf(tutorials).peekNextStartedActivity().getStringExtra(VideoPlayerActivity.VIDEO_URL)!!
        // The URL must be built from the test server's base URL, followed by this tutorial's files
        // path.
        assertTrue(url.startsWith(server.baseUrl() + "files/video-t2/"))
        decodable(url)
        val player = follow(tutorials, VideoPlayerActivity::class.java).get()
        // A short step of the clock, after which the player must report the playing state.
        advance(100)
        assertEquals(VideoView.STATE_PLAYING, player.videoView.currentPlayState)
        assertEquals(30_000L, player.videoView.duration)
        advance(5_000)
        // At least 5 000 ms, since the position may run a little past the clock step.
        assertTrue(player.videoView.currentPosition >= 5_000)
    }
}
