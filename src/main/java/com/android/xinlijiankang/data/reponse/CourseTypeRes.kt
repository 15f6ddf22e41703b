/*
 * Describes a course category whose fields, a mix of nullable integers and strings, are filled
 * from JSON by Gson, and makes it Parcelable. Nullable integers go into the parcel behind a
 * presence flag, while strings are written directly. CREATOR reads the same sequence back, so
 * writer and reader must match field for field.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/***
 * 课程分类
 */
data class CourseTypeRes(
    @SerializedName("courseTypeLevel")
    val courseTypeLevel: Int? = 0,
    @SerializedName("courseTypeName")
    val courseTypeName: String? = "",
    @SerializedName("createBy")
    val createBy: String? = "",
    @SerializedName("createTime")
    val createTime: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("indexOrder")
    val indexOrder: Int? = 0,
    @SerializedName("statusUsing")
    val statusUsing: Int? = 0,
    @SerializedName("updateBy")
    val updateBy: String? = "",
    @SerializedName("updateTime")
    val updateTime: String? = "",
    @SerializedName("usingTime")
    val usingTime: String? = ""
) : Parcelable {

    /**
     * Each Int? is written as a flag, 0 for null or 1 followed by the value, because writeInt has
     * no null form; for example, indexOrder = 5 writes 1 then 5, while a null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (courseTypeLevel == null) parcel.writeInt(0) else parcel.apply {
            writeInt(1)
            writeInt(courseTypeLevel)
        }
        parcel.writeString(courseTypeName)
        parcel.writeString(createBy)
        parcel.writeString(createTime)
        parcel.writeString(id)

        if (indexOrder == null) parcel.writeInt(0) else parcel.apply {
            writeInt(1)
            writeInt(indexOrder)
        }

        if (statusUsing == null) parcel.writeInt(0) else parcel.apply {
            writeInt(1)
            writeInt(statusUsing)
        }

        parcel.writeString(updateBy)
        parcel.writeString(updateTime)
        parcel.writeString(usingTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseTypeRes> {
        /**
         * Reads in the writer's order: an integer, four strings, two integers, then three strings.
         * For each integer the flag is read first, and the value is read only when the flag is
         * nonzero, so a 0 flag yields null without consuming another int.
         */
        override fun createFromParcel(parcel: Parcel): CourseTypeRes {
            return CourseTypeRes(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },

                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the given size with all slots null.
         */
        override fun newArray(size: Int): Array<CourseTypeRes?> {
            return arrayOfNulls(size)
        }

    }
}
