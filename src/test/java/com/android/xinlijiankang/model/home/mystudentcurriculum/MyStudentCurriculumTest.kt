/*
 * Checks the screen of the user's own courses, which is reached from Home's "see more". Study time
 * for three lessons is first posted straight to the API, so that the user's three courses fall
 * into the three status tabs. The tab titles and each tab's single course are then checked twice:
 * once on the first screen and again after a rebuild.
 */
package com.android.xinlijiankang.model.home.mystudentcurriculum

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.xinlijiankang.R
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.model.home.ScreenTestBase
import kotlinx.android.synthetic.main.activity_my_student_curriculum.*
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyStudentCurriculumTest : ScreenTestBase() {

    /**
     * A study record is posted as a JSON body built from the lesson id and the seconds, and the
     * call blocks until the server answers.
     */
    private fun watched(lesson: String, seconds: Int) = ApiHelper.getApis().saveStudyRecord(RequestBody.create(
        MediaType.parse("application/json"), """{"videoId":"$lesson","studyTime":$seconds}""")).blockingFirst()

    @Test
    fun tabsListTheUsersCoursesByStudyStatus() {
        login("13800000003")   // bought 心理咨询基本技术, 儿童心理发展 and 团体心理辅导实务
        // Two lessons get 30 s each and one gets 10 s.
        watched("l201", 30); watched("l202", 30); watched("l301", 10)
        val main = startApp()
        waitShown { main.findViewById<View>(R.id.llHomeMyStudentCurriculum).visibility == View.VISIBLE }
        main.findViewById<View>(R.id.llHomeSeeMore).performClick()
        val controller = follow(main, MyStudentCurriculumActivity::class.java)

        // the same again once the screen is rebuilt, as on a rotation
        for (rebuilt in listOf(false, true)) {
            // The first pass uses the screen as started; the second recreates it and checks the
            // same things.
            val mine = if (rebuilt) controller.recreate().get() else controller.get()
            // Empty texts are dropped because the tab strip also holds views with no text.
            assertEquals(listOf("观看中", "待观看", "已观看"), texts(mine.stlStudentCurriculumList).filter { it.isNotEmpty() })
            for ((tab, course) in listOf("儿童心理发展", "团体心理辅导实务", "心理咨询基本技术").withIndex()) {
                // A page is selected first so that the pager creates it and its fragment can be
                // found by tag.
                mine.viewpager.currentItem = tab
                val page = mine.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewpager}:$tab")!!
                val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerview)
                // Only each row's first text is compared, so the list must hold exactly that
                // course and then the end footer.
                waitShown { list.rows().map { it[0] } == listOf(course, "没有更多了") }
            }
        }
    }
}
