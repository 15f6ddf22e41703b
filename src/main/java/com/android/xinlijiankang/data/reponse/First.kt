/*
 * Describes one course-type entry, decoded by Gson from the keys in SerializedName, and makes it
 * Parcelable. It has three nullable ints: courseTypeLevel, indexOrder and statusUsing. Each is
 * written as a presence flag, followed by the value only when the value is present. The Parcel
 * constructor must mirror writeToParcel field for field. HomeCurriculumBean relies on this pair
 * when it nests lists of these entries.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class First(
    @SerializedName("courseTypeLevel")
    val courseTypeLevel: Int?=0,
    @SerializedName("courseTypeName")
    val courseTypeName: String?="",
    @SerializedName("createBy")
    val createBy: String?="",
    @SerializedName("createTime")
    val createTime: String?="",
    @SerializedName("id")
    val id: String?="",
    @SerializedName("indexOrder")
    val indexOrder: Int?=0,
    @SerializedName("statusUsing")
    val statusUsing: Int?=0,
    @SerializedName("updateBy")
    val updateBy: String?="",
    @SerializedName("updateTime")
    val updateTime: String?=""
) : Parcelable  {
    // nullable ints are preceded by a presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * Order here is part of the format: level, four strings, indexOrder, statusUsing, then two
     * strings. If this order changed without the constructor changing too, fields would be
     * misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (courseTypeLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(courseTypeLevel)
        }
        parcel.writeString(courseTypeName)
        parcel.writeString(createBy)
        parcel.writeString(createTime)
        parcel.writeString(id)
        // An indexOrder of 5 becomes the two ints 1 and 5. A null becomes just 0, and the reader
        // sees that 0 and skips the value read.
        if (indexOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(indexOrder)
        }
        if (statusUsing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusUsing)
        }
        parcel.writeString(updateBy)
        parcel.writeString(updateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * HomeCurriculumBean calls First.CREATOR.createFromParcel to rebuild each list element.
     */
    companion object CREATOR : Parcelable.Creator<First> {
        override fun createFromParcel(parcel: Parcel): First {
            return First(parcel)
        }

        override fun newArray(size: Int): Array<First?> {
            return arrayOfNulls(size)
        }
    }
}
