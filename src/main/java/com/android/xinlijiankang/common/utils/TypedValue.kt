package com.android.xinlijiankang.common.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * Extension properties convert a dp or sp number to pixels using the system display metrics. The
 * result is truncated toward zero, so 1.5 px becomes 1.
 */
val Number.dp : Int get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  toFloat(), Resources.getSystem().displayMetrics).toInt()

val Number.sp : Int get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,  toFloat(), Resources.getSystem().displayMetrics).toInt()
