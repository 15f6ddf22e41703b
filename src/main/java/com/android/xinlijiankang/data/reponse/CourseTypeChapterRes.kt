/*
 * Holds one chapter entry of a course category, with eleven nullable strings filled from JSON by
 * Gson, and lets it pass through an Android Parcel. writeToParcel writes the fields in constructor
 * order, and CREATOR rebuilds an instance by reading them back by position, so both sides must
 * keep the same field order.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 课程分类章节列表
 *
 */
class CourseTypeChapterRes(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("createBy")
    val createBy: String? = "",
    @SerializedName("courseTypeId")
    val courseTypeId: String? = "",
    @SerializedName("chapterName")
    val chapterName: String? = "",
    @SerializedName("parentId")
    val parentId: String? = "",
    @SerializedName("chapterLevel")
    val chapterLevel: String? = "",
    @SerializedName("isChild")
    val isChild: String? = "",
    @SerializedName("parentIds")
    val parentIds: String? = "",
    @SerializedName("indexOrder")
    val indexOrder: String? = "",
    @SerializedName("statusUsing")
    val statusUsing: String? = "",
    @SerializedName("statusDelete")
    val statusDelete: String? = ""
) : Parcelable {

    /**
     * Strings need no presence flag because writeString accepts null and readString returns it, so
     * a missing field comes back as null and not as the empty default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createBy)
        parcel.writeString(courseTypeId)
        parcel.writeString(chapterName)
        parcel.writeString(parentId)
        parcel.writeString(chapterLevel)
        parcel.writeString(isChild)
        parcel.writeString(parentIds)
        parcel.writeString(indexOrder)
        parcel.writeString(statusUsing)
        parcel.writeString(statusDelete)
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseTypeChapterRes> {
        /**
         * Arguments are read in exactly the order writeToParcel wrote them; adding, removing or
         * moving a field on one side only would shift every later value into the wrong property.
         */
        override fun createFromParcel(parcel: Parcel): CourseTypeChapterRes {
            return CourseTypeChapterRes(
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
         * Returns an array of the requested size with every slot null, for Parcel to fill when it
         * unpacks typed arrays.
         */
        override fun newArray(size: Int): Array<CourseTypeChapterRes?> {
            return arrayOfNulls(size)
        }
    }

}
