/*
 * Holds one selectable option that Gson parses from JSON and that can be passed as a Parcelable;
 * enumValue is also read from the JSON key "name". A picker shows enumValue, or periodNo when
 * enumValue is null or empty.
 */
package com.android.xinlijiankang.common.response

import android.os.Parcelable
import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Enum(
    @SerializedName("enumKey")
    val enumKey: String? = "",
    @SerializedName(value = "enumValue",alternate = ["name"])
    val enumValue: String? = "",
    @SerializedName("periodId")
    val periodId: String? = "",
    @SerializedName("periodNo")
    val periodNo: String? = "",
    @SerializedName("id")
    val id: String? = ""
) : Parcelable, IPickerViewData {
    /**
     * Only enumKey and enumValue are printed, so options that differ only in periodId, periodNo or
     * id print the same.
     */
    override fun toString(): String {
        return "Enum(enumKey=$enumKey, enumValue=$enumValue)"
    }

    /*
    * 选择器显示内容，enumValue 为空时显示 periodNo
    * */
    override fun getPickerViewText(): String? = if (enumValue.isNullOrEmpty()) periodNo else enumValue

}
