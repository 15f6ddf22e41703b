/*
 * Holds one question of a paper, with its nested children, as read by Gson from JSON and carried
 * as a Parcelable. writeToParcel writes the eleven properties in declaration order and the Parcel
 * constructor reads them back in that same order. The list and the nullable ints and booleans each
 * get a leading presence int, while strings rely on Parcel's own null handling. Any added or
 * reordered property must be changed in both places.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaperListBean(
    @SerializedName(value = "children")
    val children: List<Children>?,
    @SerializedName(value = "content")
    val content: String? = "",
    @SerializedName(value ="hasOption")
    val hasOption: Boolean? = false,
    @SerializedName(value ="id")
    val id: String? = "",
    @SerializedName(value ="index")
    val index: Int? = 0,
    @SerializedName(value ="isDesc")
    val isDesc: Boolean? = false,
    @SerializedName(value ="isMore")
    val isMore: Boolean? = false,
    @SerializedName(value ="parentId")
    val parentId: String? = "",
    @SerializedName(value ="questionNo")
    val questionNo: String? = "",
    @SerializedName(value ="questionType")
    val questionType: Int? = 0,
    @SerializedName(value ="totalScore")
    val totalScore: String? = "",
) : Parcelable {
    // each nullable value is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Children.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    /**
     * Children are written inline through each child's writeToParcel and read back with
     * Children.CREATOR, so the two sides must stay matched. A list of two children becomes 1, 2,
     * then both children; an empty list becomes 1, 0 and is read back as an empty list, not null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (children == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(children.size)
            for (child in children) {
                child.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(content)
        // Booleans use two ints: true becomes 1, 1, false becomes 1, 0, and null becomes 0 with
        // nothing after it.
        if (hasOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasOption) 1 else 0)
        }
        parcel.writeString(id)
        if (index == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(index)
        }
        if (isDesc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDesc) 1 else 0)
        }
        if (isMore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isMore) 1 else 0)
        }
        parcel.writeString(parentId)
        parcel.writeString(questionNo)
        // questionType and index use the same flag-then-value layout, so a questionType of 0 is
        // written as 1, 0 and stays distinct from null.
        if (questionType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(questionType)
        }
        parcel.writeString(totalScore)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaperListBean> {
        override fun createFromParcel(parcel: Parcel): PaperListBean {
            return PaperListBean(parcel)
        }

        override fun newArray(size: Int): Array<PaperListBean?> {
            return arrayOfNulls(size)
        }
    }
}
