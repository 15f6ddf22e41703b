/*
 * Wraps two course-type lists, first and second, and makes them Parcelable. Each element is
 * written through its own writeToParcel and read back through the element type's CREATOR. The
 * whole first list is written before second, and the reader follows the same order.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HomeCurriculumBean(
    @SerializedName("first")
    val first: List<First>?,
    @SerializedName("second")
    val second: List<Second>?
) : Parcelable {
    // each list is preceded by a presence flag and its size
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ArrayList<First>().apply {
            // Reads the size and then that many First records. A size of 0 gives an empty list,
            // which is kept apart from null by the flag read before it.
            repeat(parcel.readInt()) { add(First.CREATOR.createFromParcel(parcel)) }
        },
        if (parcel.readInt() == 0) null else ArrayList<Second>().apply {
            repeat(parcel.readInt()) { add(Second.CREATOR.createFromParcel(parcel)) }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (first == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(first.size)
            // Elements have no flag of their own because the list holds only non-null items. They
            // are written back to back, right after the size.
            for (item in first) {
                item.writeToParcel(parcel, flags)
            }
        }
        // A null second list writes only 0. A list of two writes 1, then 2, then both elements'
        // fields.
        if (second == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(second.size)
            for (item in second) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeCurriculumBean> {
        override fun createFromParcel(parcel: Parcel): HomeCurriculumBean {
            return HomeCurriculumBean(parcel)
        }

        override fun newArray(size: Int): Array<HomeCurriculumBean?> {
            return arrayOfNulls(size)
        }
    }
}
