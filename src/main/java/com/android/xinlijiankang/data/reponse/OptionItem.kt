/*
 * Holds one answer option, read from JSON by Gson and passed between Android components as a
 * Parcelable. The Parcel constructor reads the five strings and then sort in exactly the order
 * writeToParcel writes them, so both must change together.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * choiceAnswer and judgeAnswer carry no SerializedName, so Gson matches them by property name.
 */
data class OptionItem(
    var choiceAnswer: String? = "",
    var judgeAnswer: String? = "",
    @SerializedName("content")
    val content: String? = "",
    @SerializedName("optionId")
    val optionId: String? = "",
    @SerializedName("optionNo")
    val optionNo: String? = "",
    @SerializedName("sort")
    val sort: Int? = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a zero flag marks a null sort
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(choiceAnswer)
        parcel.writeString(judgeAnswer)
        parcel.writeString(content)
        parcel.writeString(optionId)
        parcel.writeString(optionNo)
        // A sort of 3 is written as 1 then 3; a null sort is written as 0 alone, with no value
        // after it.
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OptionItem> {
        override fun createFromParcel(parcel: Parcel): OptionItem {
            return OptionItem(parcel)
        }

        override fun newArray(size: Int): Array<OptionItem?> {
            return arrayOfNulls(size)
        }
    }
}
