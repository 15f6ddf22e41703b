/*
 * Carries one message parsed from JSON, with its title, content, creation time, type, read flag
 * and a list of UserLogo attachments, and is Parcelable.
 */
package com.android.xinlijiankang.common.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * isRead is the only var, so an existing instance can be marked read; annexUrl has no default and
 * must be passed.
 */
@Parcelize
data class MessageBean(
    @SerializedName("annexUrl")
    val annexUrl: List<UserLogo>?,
    @SerializedName("createTime")
    val createTime: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("isRead")
    var isRead: Int? = 0,
    @SerializedName("messageContent")
    val messageContent: String? = "",
    @SerializedName("messageTitle")
    val messageTitle: String? = "",
    @SerializedName("messageType")
    val messageType: Int? = 0
)  : Parcelable
