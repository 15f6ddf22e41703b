/*
 * Holds one supplementary check-in record: Gson maps the JSON keys to fields, and Parcelable
 * support lets the record travel between Android components. writeToParcel writes checkStatus as a
 * presence flag plus its value, then eight strings in declaration order. CREATOR reads them back
 * in exactly that order.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *@Description 补打卡
 */
data class ClockSupplementaryBean(
   @SerializedName("checkStatus") val checkStatus: Int? = 0,
    @SerializedName("createTime") val createTime: String? = "",
    @SerializedName("id") val id: String? = "",
    @SerializedName("infoName") val infoName: String? = "",
    @SerializedName("learnTime") val learnTime: String? = "",
    @SerializedName("periodNo") val periodNo: String? = "",
    @SerializedName("reason") val reason: String? = "",
    @SerializedName("remark") val remark: String? = "",
    @SerializedName("userName") val userName: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClockSupplementaryBean> {
            override fun createFromParcel(parcel: Parcel): ClockSupplementaryBean {
                // Arguments are read by position and must follow the write order; only checkStatus
                // takes two reads when present.
                return ClockSupplementaryBean(
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Returns an empty array for the framework to fill.
            override fun newArray(size: Int):  Array<ClockSupplementaryBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null checkStatus writes only 0, while a value of 3 writes 1 and then 3.
        parcel.writeInt(if (checkStatus == null) 0 else 1)
        checkStatus?.let {
            parcel.writeInt(it)
        }
        // writeString accepts null and readString returns it, so the string fields need no
        // presence flag.
        parcel.writeString(createTime)
        parcel.writeString(id)
        parcel.writeString(infoName)
        parcel.writeString(learnTime)
        parcel.writeString(periodNo)
        parcel.writeString(reason)
        parcel.writeString(remark)
        parcel.writeString(userName)
    }

}
