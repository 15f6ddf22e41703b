/*
 * Describes one course outline entry whose fields map to the JSON keys named in the annotations,
 * and copies it to and from an Android Parcel. writeToParcel writes the ten strings in declaration
 * order, then the optional video list, with each video written inline by its own writeToParcel.
 * CREATOR reads the same sequence in the same order. A field added, removed or moved on one side
 * must be mirrored on the other.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable. The string fields default to empty when the constructor omits them, but
 * courseOutlineVideoRes has no default and must always be passed.
 */
data class CourseOutlineRes(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("createTime")
    val createTime: String? = "",
    @SerializedName("createBy")
    val createBy: String? = "",
    @SerializedName("courseId")
    val courseId: String? = "",
    @SerializedName("outlineName")
    val outlineName: String? = "",
    @SerializedName("parentId")
    val parentId: String? = "",
    @SerializedName("parentIds")
    val parentIds: String? = "",
    @SerializedName("outlineLevel")
    val outlineLevel: String? = "",
    @SerializedName("childStatus")
    val childStatus: String? = "",
    @SerializedName("statusUsing")
    val statusUsing: String? = "",
    @SerializedName("courseOutlineVideoRes")
    val courseOutlineVideoRes: List<CourseOutlineVideoRes>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createTime)
        parcel.writeString(createBy)
        parcel.writeString(courseId)
        parcel.writeString(outlineName)
        parcel.writeString(parentId)
        parcel.writeString(parentIds)
        parcel.writeString(outlineLevel)
        parcel.writeString(childStatus)
        parcel.writeString(statusUsing)
        // presence flag, then size and the items
        val videoList = courseOutlineVideoRes
        // A null list writes only the int 0. An empty list writes 1 then 0 and reads back as an
        // empty list rather than null, so the two cases stay distinct.
        if (videoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoList.size)
            for (video in videoList) {
                // Items are written without a class marker, which is why the reader calls
                // CourseOutlineVideoRes.CREATOR directly.
                video.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseOutlineRes> {
        override fun createFromParcel(parcel: Parcel): CourseOutlineRes {
            val id = parcel.readString()
            val createTime = parcel.readString()
            val createBy = parcel.readString()
            val courseId = parcel.readString()
            val outlineName = parcel.readString()
            val parentId = parcel.readString()
            val parentIds = parcel.readString()
            val outlineLevel = parcel.readString()
            val childStatus = parcel.readString()
            val statusUsing = parcel.readString()
            // This mirrors the writer. With two videos the parcel holds 1, then 2, then two video
            // records, so size is 2 and the loop consumes exactly those records.
            val videoList: List<CourseOutlineVideoRes>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<CourseOutlineVideoRes>(size)
                repeat(size) {
                    list.add(CourseOutlineVideoRes.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return CourseOutlineRes(
                id,
                createTime,
                createBy,
                courseId,
                outlineName,
                parentId,
                parentIds,
                outlineLevel,
                childStatus,
                statusUsing,
                videoList
            )
        }

        override fun newArray(size: Int): Array<CourseOutlineRes?> {
            return arrayOfNulls(size)
        }
    }

}
