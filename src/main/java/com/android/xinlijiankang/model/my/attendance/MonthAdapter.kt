package com.android.xinlijiankang.model.my.attendance

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.android.xinlijiankang.R
import com.android.xinlijiankang.model.train.clockin.ClockMonthItemView

/**
 * Rows of the month picker (ClockMonthDialog): one label per month. A tap reports the row's
 * zero-based position. The context must be an Activity (ClockMonthItemView binds each row).
 */
class MonthAdapter(
    private val context: Context,
    private val monthList: List<String>,
    private val listener: OnItemClickListener
) : BaseAdapter() {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun getCount(): Int = monthList.size

    override fun getItem(position: Int): String = monthList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_month, parent, false)
        ClockMonthItemView(context as Activity, view, monthList[position]) { listener.onItemClick(position) }
        return view
    }
}
