/*
 * Covers the Examination tab against the test server: the paged lists of not-taken and taken
 * exams, answering and scoring a paper, and applying for a re-exam and reading an application's
 * review. The examList extension opens the tab, selects the page for a status and returns that
 * page's RecyclerView. Rows are found by their texts and models are read from the Epoxy adapter.
 * Tests that change data on the server start with freshUser's new account, so the seeded user's
 * exams stay as the other tests expect. Screens opened by a tap are built from the intent the tap
 * started.
 */
package com.android.xinlijiankang.model.examination

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.android.xinlijiankang.AppTestBase
import com.android.xinlijiankang.MainActivity
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.dialog.FractionDialog
import com.android.xinlijiankang.common.view.list.LoadMoreState
import com.android.xinlijiankang.common.view.list.LoadingItem_
import com.android.xinlijiankang.data.http.ApiHelper
import com.android.xinlijiankang.model.examination.examinationsupplementary.ExaminationHistoryFragment
import com.android.xinlijiankang.model.examination.examinationsupplementary.ExaminationHistoryListItem_
import com.android.xinlijiankang.model.examination.examinationsupplementary.ExaminationSupplementaryActivity
import com.android.xinlijiankang.model.examination.examinationsupplementary.SendCommitFragment
import com.android.xinlijiankang.model.examination.examinedetail.ExamineDetailActivity
import com.android.xinlijiankang.model.examination.paperlist.PaperListActivity
import com.google.gson.Gson
import java.time.Duration
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.activity_my_student_curriculum.*
import kotlinx.android.synthetic.main.fragment_examination.view.*
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExaminationTest : AppTestBase() {
    /**
     * The exam whose row the paper and re-exam tests open, found by this text.
     */
    private val final = "202401期心理健康教育结业考试"

    /** The Examination tab's list of not-taken (0) or taken (1) exams, its tab chosen. */
    private fun MainActivity.examList(status: Int): RecyclerView {
        llMainExamination.performClick()
        idle()
        val exam = supportFragmentManager.fragments.first { it is ExaminationFragment }.requireView()
        // The tab index equals the status: 0 for not taken, 1 for taken.
        exam.tabLayoutExamination.getTabAt(status)!!.select()
        idle()
        // requireView throws for a fragment with no view, so this relies on getItem(status)
        // returning the page's attached fragment.
        return (exam.vpExamination.adapter as FragmentPagerAdapter).getItem(status).requireView().findViewById(R.id.recyclerview)
    }

    /**
     * All current models, including the trailing loading item, not just the laid-out rows.
     */
    private fun RecyclerView.models() = (adapter as EpoxyControllerAdapter).copyOfModels
    private fun RecyclerView.exams() = models().filterIsInstance<ExaminationListItem_>().map { it.info!! }
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Opens the activity the tapped view started, as ARouter asked for it. */
    private fun <T : Activity> Activity.opened(cls: Class<T>, tap: View): T {
        tap.performClick()
        // The tap only starts the intent; the activity is built from it here.
        return Robolectric.buildActivity(cls, shadowOf(this).nextStartedActivity).setup().get()
    }

    /** Chooses row [index] of the picker dialog shown after [before], and confirms it. */
    private fun pick(index: Int, before: Dialog? = null): Dialog {
        // The previous picker stays the latest dialog until a new one shows, so the wait skips
        // [before] and looks for the options column.
        waitUntil { ShadowDialog.getLatestDialog().let { it !== before && it?.findViewById<View>(R.id.options1) != null } }
        val picker = ShadowDialog.getLatestDialog()
        picker.findViewById<NumberPicker>(R.id.options1).value = index
        picker.findViewById<View>(R.id.tv_finish).performClick()
        return picker
    }

    private fun body(vararg p: Pair<String, Any>) = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(mapOf(*p)))

    /** A new account, registered with its code and given a password as a forgotten one, logged in. */
    private fun freshUser() {
        // "139" plus eight random digits makes an 11-digit number, new on each run.
        val mobile = "139" + (10000000..99999999).random()
        val apis = ApiHelper.getApis()
        apis.sendVerifyCode(mobile, 4).blockingFirst()
        apis.register(body("mobile" to mobile, "verifyCode" to server.lastSmsCode(mobile, 4)!!, "fullName" to "考生")).blockingFirst()
        apis.sendVerifyCode(mobile, 1).blockingFirst()
        // Code type 1 pairs with the forgotten-password call, which sets the password that login()
        // then uses.
        apis.forgetPassword(body("mobile" to mobile, "verifyCode" to server.lastSmsCode(mobile, 1)!!, "password" to "abc123", "codeType" to "1")).blockingFirst()
        login(mobile)
    }

    @Test
    fun examTabListsNotTakenAndTakenExamsPageByPage() {
        login()
        val main = startApp()
        val open = main.examList(0)
        // The row shows the exam kind, its range, its note, the time left and the start button.
        assertTrue(texts(open.row(final)).containsAll(listOf("笔试", "适用范围：心理学基础", "请独立完成，提交后不可修改。", "距考试结束：", "参加考试")))
        // ten to a page: the eleventh comes as the list nears its end
        waitUntil { open.exams().size == 11 }
        // Eleven distinct exams, so the second page repeats none from the first.
        assertEquals(11, open.exams().distinct().size)
        // After the second page the loading row reports the list's end.
        assertEquals(LoadMoreState.END, open.models().filterIsInstance<LoadingItem_>().single().state())

        val taken = main.examList(1)
        assertTrue(texts(taken.row("咨询技能阶段考核")).containsAll(listOf("面试", "考试成绩：", "40", "补考申请")))
        // Only the 40-point exam offers a re-exam application; the 75-point one does not.
        assertEquals(listOf("40" to true, "75" to false), taken.exams().map { it.score to it.isReExamApply })
    }

    @Test
    fun aRejectedApplicationShowsItsReviewAndGoesBackToSubmitting() {
        login()
        val main = startApp()
        val taken = main.examList(1)
        val apply = main.opened(ExaminationSupplementaryActivity::class.java, taken.row("咨询技能阶段考核").findViewById(R.id.tvAddExamination))
        // Page 1 of the application screen holds the history of applications.
        apply.viewpager.currentItem = 1
        val history = apply.supportFragmentManager.fragments.first { it is ExaminationHistoryFragment }.requireView()
            .findViewById<RecyclerView>(R.id.recyclerview)
        history.row("咨询技能阶段考核").performClick()
        val request = shadowOf(apply).nextStartedActivityForResult
        // The detail screen is opened for a result with request code 200.
        assertEquals(200, request.requestCode)
        val detail = Robolectric.buildActivity(ExamineDetailActivity::class.java, request.intent).setup().get()
        assertEquals("张晓敏提交的补考申请", detail.text(R.id.tvExamineDetailTitle))
        assertEquals("所在期次：202401", detail.text(R.id.tvExaminationDetailPeriod))
        assertEquals("补考理由：考试当天发烧。", detail.text(R.id.tvExaminationDetailReason))
        assertEquals("请附医院证明。", detail.text(R.id.ivExamineDetailApprovalReason))
        assertEquals("王老师", detail.text(R.id.ivExamineDetailApprovalName))
        val resubmit = detail.findViewById<View>(R.id.tvExamineDetailCommit)
        assertEquals(View.VISIBLE, resubmit.visibility)
        // Resubmitting closes the detail screen with a result.
        resubmit.performClick()
        assertTrue(detail.isFinishing)
        shadowOf(apply).receiveResult(request.intent, shadowOf(detail).resultCode, null)
        // Delivering that result sends the application screen back to its form page, index 0.
        assertEquals(0, apply.viewpager.currentItem)
    }

    @Test
    fun aPaperIsAnsweredCheckedOnItsSheetAndScoredByTheServer() {
        // A new account, so this paper has no earlier answers.
        freshUser()
        val main = startApp()
        val paper = main.opened(PaperListActivity::class.java, main.examList(0).row(final).findViewById(R.id.tvAddExamination))
        // The total shows "/5" once the paper has loaded.
        waitUntil { paper.text(R.id.tvPaperListTotal) == "/5" }
        assertEquals("心理健康的标准不包括下列哪一项？", paper.text(R.id.tvPaperListQuestionTitle))
        val options = paper.findViewById<LinearLayout>(R.id.llQuestionList)
        fun choose(i: Int): Boolean {
            options.getChildAt(i).performClick()
            // An option counts as chosen when its letter turns white.
            return options.getChildAt(i).findViewById<TextView>(R.id.tvQuestionOptionNo).currentTextColor == Color.WHITE
        }
        assertTrue(choose(2))
        // Tapping the chosen option again clears it; the third tap chooses it once more.
        assertFalse(choose(2))
        assertTrue(choose(2))
        paper.findViewById<View>(R.id.tvPaperListNextQuestion).performClick()
        choose(0)

        paper.findViewById<View>(R.id.llPaperListAnswerSheet).performClick()
        idle()
        val sheet = (paper.supportFragmentManager.findFragmentByTag("answerSheetDialog") as DialogFragment).requireView()
        val sections = sheet.findViewById<RecyclerView>(R.id.rvAnswerSheet)
        val cells = (0 until sections.childCount).flatMap { s ->
            sections.getChildAt(s).findViewById<RecyclerView>(R.id.rvPaperListAnswer).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        }
        // The sheet holds a section of three questions and one of two; answered cells show their
        // letter. cells[4] is the second section's second cell, which is question 5.
        assertEquals(listOf("1.C", "2.A", "3", "1", "2"), cells.map { texts(it).single() })
        cells[4].performClick()
        idle()
        assertEquals("5", paper.text(R.id.tvPaperListCurrent))
        assertEquals("保密是心理咨询的基本原则之一。", paper.text(R.id.tvPaperListQuestionTitle))
        choose(0)

        paper.findViewById<View>(R.id.tvPaperListNextQuestion).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        // Questions 3 and 4 are still unanswered; 1, 2 and 5 have answers.
        assertEquals("您当前有2道题未作答\n确认提交吗？", confirm.findViewById<TextView>(R.id.tvPaperListDialogTitle).text.toString())
        confirm.findViewById<View>(R.id.tvPaperListSure).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is FractionDialog }
        val score = ShadowDialog.getLatestDialog()
        // The score comes from the server's marking of the submitted answers.
        assertEquals("40", score.findViewById<TextView>(R.id.tvFraction).text.toString())
        score.findViewById<View>(R.id.tvFractionKnow).performClick()
        idle()
        assertTrue(paper.isFinishing)

        val taken = main.examList(1)
        // The taken list refreshes on its own after submission; exam e1 appears with the server's
        // score.
        waitUntil { taken.exams().any { it.examinationId == "e1" } }
        assertEquals("40", taken.exams().single { it.examinationId == "e1" }.score)
        assertTrue(texts(taken.row(final)).contains("补考申请"))
    }

    @Test
    fun aFailedExamTakesAReExamApplicationListedAsPending() {
        freshUser()
        // Submitting no answers leaves this account a failed e1, so it shows among the taken exams
        // with an application offered.
        ApiHelper.getApis().submitStudentAnswer(body("examinationId" to "e1", "paperId" to "pp1", "studentAnswerList" to emptyList<Any>())).blockingFirst()
        val main = startApp()
        val taken = main.examList(1)
        taken.row(final).findViewById<View>(R.id.tvAddExamination).performClick()
        // the screen is rebuilt, as on a rotation, before the form is filled
        val apply = Robolectric.buildActivity(ExaminationSupplementaryActivity::class.java, shadowOf(main).nextStartedActivity).setup().recreate().get()
        val form = apply.supportFragmentManager.fragments.first { it is SendCommitFragment }.requireView()
        form.findViewById<View>(R.id.llSendCommitLevel).performClick()
        // Index 1 of the level picker gives the level asserted below.
        val level = pick(1)
        form.findViewById<View>(R.id.llSendCommitPeriod).performClick()
        // Waits for a period picker other than the level picker just used.
        pick(0, level)
        assertEquals("中级", (form.findViewById<TextView>(R.id.tvSendCommitLevel)).text.toString())
        assertEquals("202403", (form.findViewById<TextView>(R.id.tvSendCommitPeriod)).text.toString())
        form.findViewById<View>(R.id.tvSendCommit).performClick()
        // With no reason filled in, the form is not sent and a toast asks for one.
        waitUntil { toastText() == "请填写补考原因" }
        form.findViewById<EditText>(R.id.etSendCommitRemark).setText("工作冲突未能参加。")
        form.findViewById<View>(R.id.tvSendCommit).performClick()
        waitUntil { apply.isFinishing }
        assertEquals("提交成功", toastText())

        // the list has not been reloaded, so the exam still offers the application, which now shows in its history
        val again = main.opened(ExaminationSupplementaryActivity::class.java, taken.row(final).findViewById(R.id.tvAddExamination))
        again.viewpager.currentItem = 1
        val history = again.supportFragmentManager.fragments.first { it is ExaminationHistoryFragment }.requireView()
            .findViewById<RecyclerView>(R.id.recyclerview)
        assertTrue(texts(history.row(final)).containsAll(listOf("适用范围：中级", "补考期次：202403")))
        val application = history.models().filterIsInstance<ExaminationHistoryListItem_>().single().info()!!
        // The application as stored on the server: the chosen period, the reason, and review
        // status 0.
        assertEquals(listOf("202403", "工作冲突未能参加。", 0), listOf(application.reExamPeriodNo, application.reason, application.reviewStatus))
    }

    @Test
    fun aRecreatedExamTabStillListsTheTakenExams() {
        login()
        val controller = startAppController()
        controller.get().examList(1)
        val lists = rebuiltTabLists<ExaminationFragment>(controller) { it.llMainExamination }
        // Steps the clock by 16 ms frames so that pulls and answers run. Exactly one of the
        // rebuilt tab's lists, the taken one, shows a score.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); lists.count { "考试成绩：" in texts(it) } == 1 }
    }

    @Test
    fun anOpenAnswerSheetIsRestoredWithItsScreen() {
        login()
        val main = startApp()
        main.examList(0).row(final).findViewById<View>(R.id.tvAddExamination).performClick()
        val paper = Robolectric.buildActivity(PaperListActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        waitUntil { paper.get().text(R.id.tvPaperListTotal) == "/5" }
        paper.get().findViewById<View>(R.id.llPaperListAnswerSheet).performClick()
        idle()
        paper.recreate()
        // The answer sheet dialog fragment is restored by its tag along with the recreated screen.
        assertTrue(paper.get().supportFragmentManager.findFragmentByTag("answerSheetDialog") is DialogFragment)
    }
}
