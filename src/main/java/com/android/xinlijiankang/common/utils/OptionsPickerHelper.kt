/*
 * Shows a single-column option picker over a list of Enum items and reports the chosen position
 * through mOptionListener. Both initJsonData overloads store the list and call showPickerView.
 * That method builds the picker once per helper, using a custom layout whose finish button
 * confirms and then closes it, and loads the current list before every show. The reported index
 * refers to the list passed in most recently.
 */
package com.android.xinlijiankang.common.utils

import android.app.Activity
import android.widget.TextView

import com.android.xinlijiankang.App
import com.android.xinlijiankang.R
import com.android.xinlijiankang.common.response.Enum
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

import java.util.ArrayList

class OptionsPickerHelper {
    private var pvOptions: OptionsPickerView<com.android.xinlijiankang.common.response.Enum>? = null
    private var options1Items = ArrayList<com.android.xinlijiankang.common.response.Enum>()
    var mOptionListener: ((Int) -> Unit)? = null

    fun initJsonData(activity: Activity,enumList: List<com.android.xinlijiankang.common.response.Enum>) { //解析数据

        // The cast requires the runtime list to be an ArrayList; any other List type throws
        // ClassCastException.
        options1Items = enumList as ArrayList<Enum>
        /**
         * 注意：如果是添加JavaBean实体数据，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        showPickerView(activity)
    }

    fun initJsonData(enumList: List<com.android.xinlijiankang.common.response.Enum>?,activity: Activity) { //解析数据

        // The parameter is nullable, but the cast needs a non-null ArrayList, so a null list fails
        // here.
        options1Items = enumList as ArrayList<Enum>
        /**
         * 注意：如果是添加JavaBean实体数据，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        showPickerView(activity)
    }

    private fun showPickerView(activity: Activity) { // 弹出地区选择器

        // The picker is built only once. setPicker runs on every call, so the picker shows the
        // list that options1Items holds now.
        if (pvOptions == null) {
            // Only the first-level index is passed on, because the second and third levels are
            // never filled.
            pvOptions = OptionsPickerBuilder(activity, OnOptionsSelectListener { options1, _, _, _ ->
                //返回的分别是三个级别的选中位置
                mOptionListener?.invoke(options1)
            })
                .setLayoutRes(R.layout.addresselected_dialog,
                    CustomListener { v ->
                        val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                        // returnData runs before dismiss so the current selection reaches the
                        // select listener before the dialog closes.
                        tvFinish.setOnClickListener {
                            if (pvOptions != null)
                                pvOptions!!.returnData()
                            if (pvOptions != null)
                                pvOptions!!.dismiss()
                        }
                    })
                .setTextColorCenter(App.getApp().resources.getColor(R.color.color_0A4A77))
                .setLineSpacingMultiplier(2f)
                .setDividerColor(App.getApp().resources.getColor(R.color.white))
                .setContentTextSize(16)
                .build()
        }
        // Passing null for the second and third levels keeps the picker to one column.
        pvOptions?.setPicker(options1Items, null, null)
        pvOptions?.show()
    }

}
