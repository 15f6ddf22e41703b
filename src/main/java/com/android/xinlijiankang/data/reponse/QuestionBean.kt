/*
 * Holds one answer option for a question: its text and a flag that marks the correct option. Gson
 * fills it, and it is passed between components as a Parcelable. The flag is written as a presence
 * int followed by a value int so that null survives the round trip. CREATOR must read those ints
 * in the same order, before the string.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @param isRealOption 是否是正确选项
 */
data class QuestionBean(
    @SerializedName("isRealOption")
    val isRealOption: Boolean? = false,

    @SerializedName("queOption")
    val queOption: String? = "",
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null flag is written alone; otherwise a presence marker precedes the value
        if (isRealOption == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isRealOption) 1 else 0)
        }
        out.writeString(queOption)

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionBean> {
            override fun createFromParcel(parcel: Parcel): QuestionBean {
                // For true, the writer puts 1 then 1, so the first read is non-zero and the second
                // read gives true. For null, only 0 is written, the result is null and the second
                // readInt is never evaluated.
                return QuestionBean(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<QuestionBean?> {
                return arrayOfNulls(size)
            }

        }
    }

}
