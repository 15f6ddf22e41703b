/*
 * A Parcelable holder for one score string, which Gson maps from the "score" key.
 */
package com.android.xinlijiankang.common.dialog

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScoreBean(
    @SerializedName("score")
    val score: String? = ""
) : Parcelable
