/*
 * Holds one question attached to an outline video as twelve nullable strings keyed by the
 * annotated JSON names, and copies them through a Parcel. writeToParcel writes the strings in
 * declaration order and createFromParcel reads them back in that same order.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CourseOutlineVideoQueResList(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("createTime")
    val createTime: String? = "",
    @SerializedName("createBy")
    val createBy: String? = "",
    @SerializedName("courseId")
    val courseId: String? = "",
    @SerializedName("courseOutlineId")
    val courseOutlineId: String? = "",
    @SerializedName("courseOutlineVideoId")
    val courseOutlineVideoId: String? = "",
    @SerializedName("insTime")
    val insTime: String? = "",
    @SerializedName("queType")
    val queType: String? = "",
    @SerializedName("queName")
    val queName: String? = "",
    @SerializedName("queOptions")
    val queOptions: String? = "",
    @SerializedName("queAnswer")
    val queAnswer: String? = "",
    @SerializedName("queAnswerParse")
    val queAnswerParse: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString also records null, so a null field reads back as null instead of an empty
        // string.
        parcel.writeString(id)
        parcel.writeString(createTime)
        parcel.writeString(createBy)
        parcel.writeString(courseId)
        parcel.writeString(courseOutlineId)
        parcel.writeString(courseOutlineVideoId)
        parcel.writeString(insTime)
        parcel.writeString(queType)
        parcel.writeString(queName)
        parcel.writeString(queOptions)
        parcel.writeString(queAnswer)
        parcel.writeString(queAnswerParse)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseOutlineVideoQueResList> {
        override fun createFromParcel(parcel: Parcel): CourseOutlineVideoQueResList {
            // Kotlin evaluates arguments left to right, so the n-th readString fills the n-th
            // constructor parameter. Reordering the parameters or the writes would silently shift
            // values into the wrong fields.
            return CourseOutlineVideoQueResList(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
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

        /**
         * The framework calls this to allocate arrays for parceled collections. The entries start
         * null and are filled later.
         */
        override fun newArray(size: Int): Array<CourseOutlineVideoQueResList?> {
            return arrayOfNulls(size)
        }
    }
}
