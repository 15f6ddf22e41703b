/*
 * Wraps a single score string that Gson reads from the "score" key, and makes it parcelable.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ScoreBean(
    @SerializedName("score")
    val score: String? = ""
) :Parcelable{
    companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ScoreBean> {
        override fun createFromParcel(parcel: Parcel): ScoreBean {
            return parcel.run {
                ScoreBean(readString())
            }
        }

        override fun newArray(size: Int): Array<ScoreBean?> {
            return arrayOfNulls(size)
        }
    }
}

override fun describeContents(): Int {
    return 0
}

/**
 * The score is the only field, so the parcel holds one string and CREATOR reads back exactly that
 * one.
 */
override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(score)
}
}
