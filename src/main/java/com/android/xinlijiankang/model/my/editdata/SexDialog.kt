/*
 * Shows a full-width sheet at the bottom of the window. The constructor supplies its title and the
 * text of its two option rows. onCreate fills the views and wires them once, and each option row
 * hands off to the listener passed in.
 */
package com.android.xinlijiankang.model.my.editdata

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.android.xinlijiankang.R
import kotlinx.android.synthetic.main.sex_dialog.*

/**
 * Bottom dialog with two choices and a cancel row; title is shown only when not empty. A choice
 * closes the dialog, then tells the listener.
 */
class SexDialog(context: Context, private val first: String, private val second: String, private val title: String,
                private val listener: BottomDialogClickListener) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sex_dialog)
        // Bottom gravity, MATCH_PARENT width and WRAP_CONTENT height together make the dialog a
        // full-width strip whose height follows its rows.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        tvSexDialogTitle.text = title
        tvSexDialogTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        tvSexDialogFirst.text = first
        tvSexDialogTwo.text = second
        tvSexDialogFirst.setOnClickListener { dismiss(); listener.onFirstClick() }
        tvSexDialogTwo.setOnClickListener { dismiss(); listener.onTwoClick() }
        tvSexDialogCancel.setOnClickListener { dismiss() }
    }
}
