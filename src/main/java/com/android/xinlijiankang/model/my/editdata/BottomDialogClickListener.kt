package com.android.xinlijiankang.model.my.editdata

/**
 * SexDialog's two choices: first is the upper row, two the lower one.
 */
interface BottomDialogClickListener {
    fun onFirstClick()
    fun onTwoClick()
}
