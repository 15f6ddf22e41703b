/*
 * Runs a quiz screen that loads a paper for the injected examinationId, flattens its question
 * groups into one list and shows one question at a time with its options as tappable rows. Tapping
 * an option records or clears an answer directly on the shared Children objects. Previous and Next
 * move currentIndex through the list. Past the last question, or from the answer sheet, a confirm
 * dialog shows the unanswered count and then asks the presenter to submit the collected answers.
 * showFraction displays the score and closes the screen once that dialog is dismissed, and the
 * answer sheet reports jumps to a question through the companion's paperListClick stream.
 */
package com.android.xinlijiankang.model.examination.paperlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.xinlijiankang.App
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.base.BaseKtMvpActivity
import com.android.xinlijiankang.common.dialog.AnswerSheetDialog
import com.android.xinlijiankang.common.dialog.FractionDialog
import com.android.xinlijiankang.common.dialog.NormalDialog
import com.android.xinlijiankang.common.dialog.ScoreBean
import com.android.xinlijiankang.common.rx.Output
import com.android.xinlijiankang.data.reponse.AnswerItem
import com.android.xinlijiankang.data.reponse.Children
import com.android.xinlijiankang.data.reponse.OptionItem
import com.android.xinlijiankang.data.reponse.PaperListBean
import com.android.xinlijiankang.model.home.HomeFragment

@Route(path = PaperListActivity.ROUTE_PATH)
class PaperListActivity : BaseKtMvpActivity<PaperListContract.View, PaperListPresenter>(),
    PaperListContract.View, View.OnClickListener {

    /**
     * Holds the count from the most recent getNotAnswerNumber call, which resets and recomputes
     * it.
     */
    var notNumber = 0
    /**
     * Exposed as a plain public field so the generated injector can assign it straight from the
     * intent extra.
     */
    @JvmField
    var examinationId: String = ""
    /**
     * Index into combinationList of the shown question. Navigation and getCurrentChildren update
     * it, and setCurrentQuestion reads it for the counter text.
     */
    private var currentIndex = 0
    private var fractionDialog: FractionDialog? = null
    /**
     * Groups as delivered to showQuestionList, kept to build the answer sheet.
     */
    private var paperList: List<PaperListBean> = ArrayList()
    private var answerSheetDialog: AnswerSheetDialog? = null
    /**
     * Set by showQuestionList and sent with the submission.
     */
    private var paperId = ""
    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llPaperListAnswerSheet).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPaperListPreviousQuestion).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPaperListNextQuestion).setOnClickListener(this)
        findViewById<TextView>(R.id.titleName).text = "试题"
        // Questions arrive later through showQuestionList, so combinationList stays empty until
        // then.
        presenter?.getPapgerList(examinationId)

        // bindToLifecycle ends this subscription with the activity. A non-null Children jumps to
        // the matching question and closes the answer sheet.
        paperListClick
            .valueChange()
            .compose(bindToLifecycle())
            .subscribe {
                if (it != null) {
                    setCurrentQuestion(getCurrentChildren(it))
                    answerSheetDialog?.dismiss()
                }
            }
    }

    /**
     * Matches by id, then stores and returns that index; if the third entry matches, currentIndex
     * becomes 2. With no match it returns 0 and leaves currentIndex unchanged.
     */
    private fun getCurrentChildren(children: Children?): Int {
        combinationList?.forEachIndexed { index, it ->
            if (children?.id.equals(it?.id)) {
                currentIndex = index
                return index
            }
        }
        return 0
    }

    override fun createPresenter(): PaperListPresenter = PaperListPresenter()
    /**
     * Stores the groups and paper id, shows the type label, then flattens the groups into
     * combinationList.
     */
    override fun showQuestionList(paperId: String, paperList: List<PaperListBean>) {
        this.paperList = paperList
        this.paperId = paperId
        findViewById<TextView>(R.id.tvPaperListQuestionType).visibility = View.VISIBLE
        combinationData(this.paperList)
    }

    /**
     * Calls modify(1) on HomeFragment.refreshData, shows the score in a FractionDialog and
     * finishes the activity when that dialog is dismissed.
     */
    override fun showFraction(fraction: ScoreBean) {
        HomeFragment.refreshData.modify(1)
        fractionDialog = FractionDialog.create(this, Bundle())
            .setContent(fraction.score)
        fractionDialog?.show()
        fractionDialog?.setOnDismissListener {
            finish()
        }
    }

    /**
     * Every question from all groups, in paper order. The Children objects also carry the user's
     * answers, so submission and the unanswered count both read this list.
     */
    private val combinationList: MutableList<Children?> = ArrayList()
    /**
     * Size of the last type-0 group seen; null if that group's children is null.
     */
    private var choiceNumber: Int? = 0
    private var judgeNumber: Int? = 0
    /**
     * Appends each group's children in order. For example, a group of 5 choice and 3 judge
     * questions gives 8 entries and a total text of "/8".
     */
    private fun combinationData(paperList: List<PaperListBean?>?) {
        paperList?.forEachIndexed { index, bean ->
            when (bean?.questionType) {
                0 -> {
                    choiceNumber = bean?.children?.size
                }
                1 -> {
                    judgeNumber = bean?.children?.size
                }
            }
            // A group whose children is null contributes nothing.
            paperList[index]?.children?.let { combinationList.addAll(it) }
        }
        findViewById<TextView>(R.id.tvPaperListTotal)
            .text = "/${combinationList.size}"
        // With no questions, none is shown.
        if (combinationList.isNotEmpty()) setCurrentQuestion(currentIndex)
    }

    private val paperItemList: MutableList<PaperListItem> = ArrayList()
    /**
     * Rebuilds the option rows for the question at position. It clears both the container and
     * paperItemList, so paperItemList indices line up with optionItemList indices for
     * setCurrentSelect. Types other than 0 and 1 keep the previous label text.
     */
    private fun setCurrentQuestion(position: Int) {
        findViewById<LinearLayout>(R.id.llQuestionList)?.removeAllViews()
        paperItemList.clear()
        findViewById<TextView>(R.id.tvPaperListQuestionTitle)
            .text = combinationList[position]?.content
        when (combinationList[position]?.questionType) {
            0 -> {
                findViewById<TextView>(R.id.tvPaperListQuestionType).text = "选择"
            }
            1 -> {
                findViewById<TextView>(R.id.tvPaperListQuestionType).text = "判断题"
            }
        }
        combinationList[position]?.optionItemList?.forEachIndexed { index, it ->
            val view = LayoutInflater.from(App.getApp()).inflate(R.layout.item_question_list, null)
            val item = PaperListItem(App.getApp(), view)
            // Each row's listener captures its own index, which setCurrentSelect uses for both
            // paperItemList and optionItemList.
            view.setOnClickListener {
                setCurrentSelect(index)
            }
            paperItemList.add(item)
            item.setPaperListInfo(it)
            findViewById<LinearLayout>(R.id.llQuestionList).addView(view)
        }
        // The counter uses currentIndex rather than position, so callers update currentIndex
        // first.
        findViewById<TextView>(R.id.tvPaperListCurrent)
            .text = (currentIndex + 1).toString()
    }

    /**
     * Single-answer toggle. Every row is first greyed; only the tapped row turns blue and every
     * other option's answer is cleared. Tapping option 2 with no answer stored marks the question
     * answered and stores optionNo (type 0) or "2" (type 1). Tapping it again finds that answer,
     * so the question is unmarked and the answer is cleared.
     */
    private fun setCurrentSelect(position: Int) {
        paperItemList.forEachIndexed { index, paperListItem ->
            paperListItem.tvQuestionOptionNo?.background =
                App.getApp().resources.getDrawable(R.drawable.bg_e8e8e8_radiu_100)
            paperListItem.tvQuestionOptionNo?.setTextColor(App.getApp().resources.getColor(R.color.black))
            if (position == index) {
                paperListItem.tvQuestionOptionNo?.background =
                    App.getApp().resources.getDrawable(R.drawable.bg_196dff_radiu_line_100)
                paperListItem.tvQuestionOptionNo?.setTextColor(App.getApp().resources.getColor(R.color.white))
                //判断是否点击过
                val choiceAnswer =
                    combinationList[currentIndex]?.optionItemList?.get(position)?.choiceAnswer
                val judgeAnswer =
                    combinationList[currentIndex]?.optionItemList?.get(position)?.judgeAnswer
                val questionType = combinationList[currentIndex]?.questionType
                // A stored answer on the tapped option means this is a repeat tap, which takes the
                // else branch and clears it.
                if (choiceAnswer.isNullOrEmpty() && judgeAnswer.isNullOrEmpty()) {
                    combinationList[currentIndex]?.isAnswer = true
                    when (questionType) {
                        0 -> {
                            combinationList[currentIndex]?.optionItemList?.get(position)?.choiceAnswer = combinationList[currentIndex]?.optionItemList?.get(position)?.optionNo
                        }
                        1 -> {
                            // The position is stored as text, and getAnswerArray turns it into a
                            // verdict.
                            combinationList[currentIndex]?.optionItemList?.get(position)?.judgeAnswer = position.toString()

                        }
                    }
                } else {
                    //取消答案
                    combinationList[currentIndex]?.isAnswer = false
                    // Undoes the highlight applied just above, since the answer is being removed.
                    paperListItem.tvQuestionOptionNo?.background = App.getApp().resources.getDrawable(R.drawable.bg_e8e8e8_radiu_100)
                    paperListItem.tvQuestionOptionNo?.setTextColor(App.getApp().resources.getColor(R.color.black))
                    when (questionType) {
                        0 -> {
                            combinationList[currentIndex]?.optionItemList?.get(position)?.choiceAnswer = ""
                        }
                        1 -> {
                            combinationList[currentIndex]?.optionItemList?.get(position)?.judgeAnswer = ""
                        }
                    }
                }
            } else {
                // Clearing the untapped options keeps at most one answer per question.
                val questionType = combinationList[currentIndex]?.questionType
                when (questionType) {
                    0 -> {
                        combinationList[currentIndex]?.optionItemList?.get(index)?.choiceAnswer = ""
                    }
                    1 -> {
                        combinationList[currentIndex]?.optionItemList?.get(index)?.judgeAnswer = ""
                    }
                }
            }
        }
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    override fun getContentViewLayout(): Int = R.layout.activity_paper_list

    /**
     * Counts entries whose isAnswer is not true, so null entries and never-tapped questions both
     * count; 10 questions with 7 answered gives 3.
     */
    private fun getNotAnswerNumber(): Int {
        notNumber = 0
        combinationList.forEach { children ->
            if (children?.isAnswer != true) {
                notNumber += 1
            }
        }
        return notNumber
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.tvPaperListPreviousQuestion -> {
                // The bounds checks on both buttons keep currentIndex inside combinationList.
                if (currentIndex > 0) {
                    setCurrentQuestion(--currentIndex)
                }
            }
            R.id.tvPaperListNextQuestion -> {
                // On the last question, or with an empty list, Next opens the submit confirmation
                // instead of moving.
                if (currentIndex + 1 < combinationList.size) {
                    setCurrentQuestion(++currentIndex)
                } else {
                    NormalDialog.create(this, Bundle())
                        .setContent("您当前有${getNotAnswerNumber()}道题未作答\n确认提交吗？")
                        .setOnNormalDialogClickListener(object :
                            NormalDialog.NormalDialogClickListener {
                            override fun onLeftClick() {

                            }

                            override fun onRightClick() {
                                // The "!!" throws if no presenter is attached. Answers are
                                // gathered at confirm time, so edits made while the dialog is open
                                // are included.
                                presenter!!.submitStudentAnswer(
                                    examinationId,
                                    paperId ?: "",
                                    getAnswerArray()
                                )
                            }
                        })
                        .show()
                }
            }
            R.id.llPaperListAnswerSheet -> {
                // A new sheet is built on each tap from the current index, the question total and
                // the groups. Its mClickListener offers the same submit confirmation as Next.
                answerSheetDialog =
                    paperList?.let {
                        combinationList?.size?.let { total ->
                            AnswerSheetDialog(currentIndex, total, it)
                        }
                    }
                answerSheetDialog?.mClickListener = {
                    NormalDialog.create(this, Bundle())
                        .setContent("您当前有${getNotAnswerNumber()}道题未作答\n确认提交吗？")
                        .setOnNormalDialogClickListener(object :
                            NormalDialog.NormalDialogClickListener {
                            override fun onLeftClick() {

                            }

                            override fun onRightClick() {
                                presenter!!.submitStudentAnswer(
                                    examinationId,
                                    paperId ?: "",
                                    getAnswerArray()
                                )
                            }
                        })
                        .show()
                }
                // Shown as a fragment dialog under the tag "answerSheetDialog".
                answerSheetDialog?.show(supportFragmentManager, "answerSheetDialog")
            }
            else -> {

            }
        }
    }

    /**
     * Reused buffer: getAnswerArray clears it and returns this same instance.
     */
    private val answerListBean: MutableList<AnswerItem> = ArrayList<AnswerItem>()
    /**
     * Emits one AnswerItem per option holding a non-empty answer, paired with that option's
     * optionId and its question's questionId. Missing ids become empty strings.
     */
    private fun getAnswerArray(): List<AnswerItem> {
        answerListBean.clear()
        combinationList.forEach { children ->
            children?.optionItemList?.forEach {
                if (!it?.choiceAnswer.isNullOrEmpty()) {
                    answerListBean.add(
                        AnswerItem(
                            it?.choiceAnswer ?: "",
                            it?.optionId ?: "",
                            children?.questionId ?: ""
                        )
                    )
                }
                // judgeAnswer holds the tapped position: "0" (first option) becomes "对" and any
                // other value becomes "错". A tap on the second option stores "1" and sends "错".
                if (it?.judgeAnswer.isNullOrEmpty()) {
                } else {
                    if (it?.judgeAnswer.equals("0")) {
                        answerListBean.add(
                            AnswerItem(
                                "对",
                                it?.optionId ?: "",
                                children?.questionId ?: ""
                            )
                        )
                    } else {
                        answerListBean.add(
                            AnswerItem(
                                "错",
                                it?.optionId ?: "",
                                children?.questionId ?: ""
                            )
                        )
                    }
                }
            }
        }
        return answerListBean
    }

    /**
     * paperListClick is static, so any code can push a Children to every subscribed instance.
     */
    companion object {
        const val ROUTE_PATH = "/examination/paperList/PaperListActivity"
        /**
         * Matches the extra key the generated injector reads.
         */
        const val EXAMINATION_ID = "examinationId"
        val paperListClick: Output<Children?> = Output.create()
    }

}
