/*
 * A full-screen dialog fragment showing a vertical list of PaperListBean items with a
 * current/total position counter. The constructor values are held in fields until onViewCreated
 * calls setPaperListInfo. That method attaches a layout manager and a new PaperListController to
 * rvAnswerSheet, loads the list and fills the counter. Tapping the commit view reaches onClick,
 * which runs mClickListener; the host sets that before the tap.
 */
package com.android.xinlijiankang.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.view.list.SimpleRecyclerView
import com.android.xinlijiankang.data.reponse.PaperListBean
import com.android.xinlijiankang.model.examination.paperlist.PaperListController

/**
 * currentIndex is zero-based and total is shown as given; paperList is copied into the controller
 * once, when the view is built.
 */
class AnswerSheetDialog(
    private var currentIndex: Int = 0,
    private var total: Int = 0,
    private var paperList: List<PaperListBean> = listOf()
) : DialogFragment(),
    View.OnClickListener {

    private var layoutManager: LinearLayoutManager? = null
    private var paperListController: PaperListController? = null
    /**
     * Called when the commit view is tapped; while null, the tap does nothing.
     */
    var mClickListener: (() -> Unit)? = null
    override fun getTheme(): Int {
        return R.style.login_dialog_animation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.answer_sheet_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because setPaperListInfo looks up widgets through
        // `view`, which is only set after onCreateView returns.
        setPaperListInfo()
    }

    private fun setPaperListInfo() {
        layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        view?.findViewById<SimpleRecyclerView>(R.id.rvAnswerSheet)
            ?.setLayoutManager(layoutManager)
        paperListController = PaperListController()
        if (view?.findViewById<SimpleRecyclerView>(R.id.rvAnswerSheet) != null) {
            view?.findViewById<SimpleRecyclerView>(R.id.rvAnswerSheet)?.setController(paperListController!!)
        }
        paperListController?.appendList(paperList, false, false)
        // Index 0 with total 10 shows "1" and "/10".
        view?.findViewById<TextView>(R.id.tvPaperListCurrent)?.text = "${currentIndex + 1}"
        view?.findViewById<TextView>(R.id.tvPaperListTotal)?.text = "/${total}"
        // The !! throws if the inflated layout has no tvAnswerSheetCommit.
        view?.findViewById<TextView>(R.id.tvAnswerSheetCommit)!!.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Sized in onStart because the dialog window exists by then; this makes the dialog fill
        // the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvAnswerSheetCommit -> mClickListener?.invoke()
            R.id.view -> dismiss()
        }
    }

}
