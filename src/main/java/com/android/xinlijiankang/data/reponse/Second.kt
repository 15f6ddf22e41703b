/*
 * Describes one course type entry parsed by Gson, plus a mutable isSelect flag with no
 * SerializedName annotation, and carries it through Parcel. writeToParcel and CREATOR walk the
 * eleven constructor values in the same order. Each nullable Int and the nullable Boolean gets a
 * leading 0 or 1 presence flag, and the strings are written as they are.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Second(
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
    val usingTime: String? = "",
    var isSelect: Boolean? = false
):Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Second> {
            override fun createFromParcel(parcel: Parcel): Second {
                return parcel.run {
                    // The reads run left to right in constructor order, matching the writes. For
                    // the last value, a flag of 1 is followed by another Int, which becomes true
                    // unless it is 0.
                    Second(
                        if (readInt() == 0) null else readInt(),readString(),readString(),
                        readString(),readString(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(),readString(),
                        readString(),readString(),
                        if (readInt() == 0) null else readInt() != 0
                    )
                }
            }

            override fun newArray(size: Int): Array<Second?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (courseTypeLevel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(courseTypeLevel)
        }
        out.writeString(courseTypeName)
        out.writeString(createBy)
        out.writeString(createTime)
        out.writeString(id)
        if (indexOrder == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(indexOrder)
        }
        if (statusUsing == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(statusUsing)
        }
        out.writeString(updateBy)
        out.writeString(updateTime)
        out.writeString(usingTime)
        // isSelect is stored as Ints: null gives 0, true gives 1, 1 and false gives 1, 0.
        // createFromParcel turns these back into null, true and false.
        if (isSelect == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isSelect == true) 1 else 0)
        }
    }
}
