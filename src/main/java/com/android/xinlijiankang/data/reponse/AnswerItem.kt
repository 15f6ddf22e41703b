/*
 * Carries one answer as three strings and makes it Parcelable; the Parcel constructor must read
 * them in the order writeToParcel writes them: answer, optionId, questionId.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

data class AnswerItem(var answer: String, var optionId: String, var questionId: String) :
    Parcelable {
    /**
     * The !! throws on a null string, which writeToParcel cannot produce because all three
     * properties are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answer)
        parcel.writeString(optionId)
        parcel.writeString(questionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnswerItem> {
        override fun createFromParcel(parcel: Parcel): AnswerItem {
            return AnswerItem(parcel)
        }

        override fun newArray(size: Int): Array<AnswerItem?> {
            return arrayOfNulls(size)
        }
    }
}
