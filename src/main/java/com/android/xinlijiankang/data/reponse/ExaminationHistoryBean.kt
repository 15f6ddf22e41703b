/*
 * Holds one examination history record that Gson fills from JSON through the SerializedName keys,
 * and lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must use the same field order: seven strings, then reviewStatus with its flag, then
 * three strings. CREATOR rebuilds each instance through that constructor.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExaminationHistoryBean(
    @SerializedName("createTime")
    val createTime: String?="",
    @SerializedName("infoName")
    val infoName: String?="",
    @SerializedName("name")
    val name: String?="",
    @SerializedName("reason")
    val reason: String?="",
    @SerializedName("periodNo")
    val periodNo: String?="",
    @SerializedName("reExamLevel")
    val reExamLevel: String?="",
    @SerializedName("reExamPeriodNo")
    val reExamPeriodNo: String?="",
    @SerializedName("reviewStatus")
    val reviewStatus: Int?=0,
    @SerializedName("reviewRemark")
    val reviewRemark: String?="",
    @SerializedName("reviewTime")
    val reviewTime: String?="",
    @SerializedName("reviewUser")
    val reviewUser: String?=""
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them. If two reads were swapped, every
     * later field would shift. Strings need no flag because Parcel's own string methods already
     * carry null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a leading flag marks whether the value is present
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeString(infoName)
        parcel.writeString(name)
        parcel.writeString(reason)
        parcel.writeString(periodNo)
        parcel.writeString(reExamLevel)
        parcel.writeString(reExamPeriodNo)
        // A reviewStatus of 2 is written as 1 then 2 and read back as 2. A null is written as a
        // single 0, so the reader takes one int and goes on to reviewRemark.
        if (reviewStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reviewStatus)
        }
        parcel.writeString(reviewRemark)
        parcel.writeString(reviewTime)
        parcel.writeString(reviewUser)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR so that Android's Parcelable machinery can find it when
     * it unparcels this type.
     */
    companion object CREATOR : Parcelable.Creator<ExaminationHistoryBean> {
        override fun createFromParcel(parcel: Parcel): ExaminationHistoryBean {
            return ExaminationHistoryBean(parcel)
        }

        override fun newArray(size: Int): Array<ExaminationHistoryBean?> {
            return arrayOfNulls(size)
        }
    }
}
