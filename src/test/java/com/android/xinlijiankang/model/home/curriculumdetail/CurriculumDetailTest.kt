/*
 * Plays a course lesson end to end: it opens the course from Home's list, checks the teacher, the
 * web introduction and the catalogue, then plays a lesson. While the lesson plays, it answers the
 * two questions that pause the player, and checks that the time watched is saved. open() follows
 * the started intent and waits for the catalogue to fill. question() steps the player clock until
 * a dialog pauses playback. shows() checks the dialog's verdict and closes it. The lesson's stored
 * study time is read straight from the API. A second test opens a course that was not bought,
 * rebuilds the screen, and expects the player to stay hidden.
 */
package com.android.xinlijiankang.model.home.curriculumdetail

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.xinlijiankang.MainActivity
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.dialog.AnswerDialog
import com.android.xinlijiankang.common.utils.RouterHelper
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.model.home.HomeFragment
import com.android.xinlijiankang.model.home.ScreenTestBase
import com.android.xinlijiankang.model.home.curriculum.CurriculumListFragment
import com.android.xinlijiankang.model.my.orderdetail.CourseCatalogueFragment
import com.android.xinlijiankang.model.my.orderdetail.CourseIntroductionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import xyz.doikki.videoplayer.player.VideoView

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CurriculumDetailTest : ScreenTestBase() {

    /**
     * A course row is clicked only once the resumed tab shows it, and the detail screen is
     * returned only when its catalogue has at least 6 rows.
     */
    private fun open(main: MainActivity, course: String): ActivityController<CurriculumDetailActivity> {
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        lateinit var list: RecyclerView
        waitShown {
            val tab = home.childFragmentManager.fragments.firstOrNull { it is CurriculumListFragment && it.isResumed }
            tab?.view?.findViewById<RecyclerView>(R.id.recyclerview)?.also { list = it }?.rows()?.any { course in it } == true
        }
        list.row(course).performClick()
        return follow(main, CurriculumDetailActivity::class.java).also { c -> waitShown { c.get().catalogue().rows().size >= 6 } }
    }

    /** The catalogue tab (课程目录): chapter titles and lessons with their state. */
    private fun CurriculumDetailActivity.catalogue(): RecyclerView =
        supportFragmentManager.fragments.first { it is CourseIntroductionFragment }.requireView() as RecyclerView

    /**
     * The player clock moves in 250 ms steps until it reaches position or an AnswerDialog is
     * already showing. After that, a wait covers the player's 500 ms poll. The answer taps the
     * option child at that index, which must reveal the analysis.
     */
    private fun CurriculumDetailActivity.question(position: Long, answer: Int): AnswerDialog {
        val video = findViewById<VideoView>(R.id.videoView)
        // Stopping as soon as a dialog shows keeps the loop from running past a question the
        // player raised early.
        while (video.currentPosition < position && (ShadowDialog.getLatestDialog() as? AnswerDialog)?.isShowing != true) advance(250)
        waitUntil { (ShadowDialog.getLatestDialog() as? AnswerDialog)?.isShowing == true }   // the player's 500 ms poll
        assertEquals(VideoView.STATE_PAUSED, video.currentPlayState)
        val dialog = ShadowDialog.getLatestDialog() as AnswerDialog
        dialog.findViewById<LinearLayout>(R.id.llAnswerOptionAnswer).getChildAt(answer).performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.llAnswerAnalysis).visibility)
        return dialog
    }

    /**
     * The icon is compared by the resource it was created from, which tells the right mark from
     * the wrong one.
     */
    private fun AnswerDialog.shows(title: String, right: Boolean, analysis: String) {
        assertEquals(title, findViewById<TextView>(R.id.tvAnswerTitle).text.toString())
        val icon = if (right) R.mipmap.icon_answer_correct else R.mipmap.icon_answer_error
        assertEquals(icon, shadowOf(findViewById<ImageView>(R.id.ivAnswerStatus).drawable).createdFromResId)
        assertEquals(analysis, findViewById<TextView>(R.id.tvAnswerAnalysis).text.toString())
        findViewById<View>(R.id.ivAnswerClose).performClick()
        // Closing the dialog is expected to resume playback; idle lets that run before the caller
        // checks the state.
        idle()
    }

    /**
     * The lesson's saved time is read from the first video of the first outline, through the API,
     * not the screen.
     */
    private fun lesson101StudyTime() = ApiHelper.getApis().getDetail(mapOf("id" to "c1")).blockingFirst().data!!
        .courseOutlineRes!![0].courseOutlineVideoRes!![0].studyTime

    @Test
    fun showsTheCoursePlaysALessonWithItsQuestionsAndKeepsTheTimeWatched() {
        val main = startApp()
        // logged out: the course from the no-token call, nothing watched
        var detail = open(main, "心理健康入门").get()
        assertEquals("授课教师：王敏", detail.findViewById<TextView>(R.id.tvCurriculumTeacherName).text.toString())
        val introduction = detail.supportFragmentManager.fragments.first { it is CourseCatalogueFragment }.requireView() as WebView
        // The introduction is a WebView, so its text is checked in the HTML last loaded into it.
        assertTrue(shadowOf(introduction).lastLoadDataWithBaseURL.data.contains("从心理健康的含义讲起"))
        // The catalogue mixes chapter rows, which have one text, with lesson rows, which have a
        // title, a length and a watch state.
        assertEquals(listOf(listOf("第一章 认识心理健康"), listOf("1.1 什么是心理健康", "时长：00:30", "未观看"), listOf("1.2 常见的心理困扰", "时长：00:30", "未观看"),
            listOf("第二章 情绪与压力")), detail.catalogue().rows().take(4))

        login("13800000002")
        // The play URL is fetched the same way the app gets it, so decodable() registers exactly
        // the source the player will open.
        val url = ApiHelper.getApis().getPlayInfo(mapOf("isPub" to 0, "videoId" to "video-101")).blockingFirst().data!!.playInfoList!![0].playURL!!
        decodable(url)
        val watching = open(main, "心理健康入门")
        detail = watching.get()
        detail.catalogue().row("1.1 什么是心理健康").performClick()
        val video = detail.findViewById<VideoView>(R.id.videoView)
        // After preparing starts, the 100 ms prepare time of decodable() moves the player to
        // playing.
        waitShown { video.currentPlayState == VideoView.STATE_PREPARING }
        advance(100)
        assertEquals(VideoView.STATE_PLAYING, video.currentPlayState)

        // Option 0 is the wrong answer to the question at 4.6 s.
        detail.question(4600, 0).shows("下列哪一项最符合心理健康的含义？", false, "健康不仅是没有疾病，还包括心理和社会适应的良好状态；有负面情绪是正常的。")
        // Closing that dialog returns the player to playing.
        assertEquals(VideoView.STATE_PLAYING, video.currentPlayState)
        // Option 0 is the right answer to the question at 14.6 s.
        detail.question(14600, 0).shows("感到焦虑时，较好的做法是？", true, "接纳情绪并配合呼吸放松，比压抑情绪更有效。")

        // leaving the lesson saves the 15 s watched, and the course shows it when opened again
        watching.pause().stop().destroy()
        // Destroying the screen saves the time watched; the server is polled until the lesson
        // holds 15.
        waitUntil { lesson101StudyTime() == 15 }
        detail = open(main, "心理健康入门").get()
        // Row 1 is the first lesson, because row 0 is its chapter title.
        assertEquals(listOf("1.1 什么是心理健康", "时长：00:30", "观看中"), detail.catalogue().rows()[1])
    }

    @Test
    fun aCourseNotBoughtIsNotPlayed() {
        val main = startApp()
        login("13800000002")
        // Here the detail screen is opened by its router with course id c2, not through Home's
        // list.
        RouterHelper.openCurriculumDetailActivity(main, "c2")
        val shown = follow(main, CurriculumDetailActivity::class.java)
        waitShown { shown.get().catalogue().rows().size >= 3 }
        // The catalogue must fill again after the rebuild before a lesson can be tapped.
        val detail = shown.recreate().get()   // rebuilt, as on a rotation
        waitShown { detail.catalogue().rows().size >= 3 }
        detail.catalogue().row("1.1 建立咨询关系").performClick()
        waitUntil { toastText() == "没有权限观看" }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.videoView).visibility)
    }
}
