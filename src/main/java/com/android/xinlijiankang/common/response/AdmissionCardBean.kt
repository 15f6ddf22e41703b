/*
 * A Parcelable record that Gson fills from the createTime, file and id keys; file, a UserLogo, has
 * no default and must be passed.
 */
package com.android.xinlijiankang.common.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AdmissionCardBean(
        @SerializedName("createTime")
        val createTime: String? = "",
        @SerializedName("file")
        val file: UserLogo?,
        @SerializedName("id")
        val id: String? = ""
) : Parcelable
