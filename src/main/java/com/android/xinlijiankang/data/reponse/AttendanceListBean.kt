/*
 * Holds one attendance period, with its counts, times and Record list, that Gson fills from JSON,
 * and makes it Parcelable. writeToParcel and the Parcel constructor walk the fields in the same
 * order. A 1/0 presence flag comes before each nullable Int and before the list. The list is
 * written as its size followed by each Record's own parcel data, which Record.CREATOR reads back.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class AttendanceListBean(
    @SerializedName("count")
    val count: Int? = 0,
    @SerializedName("days")
    val days: Int? = 0,
    @SerializedName("endTime")
    val endTime: String? = "",
    @SerializedName("hours")
    val hours: String? = "",
    @SerializedName("periodNo")
    val periodNo: String? = "",
    @SerializedName("recordList")
    val recordList: List<Record>?,
    @SerializedName("startTime")
    val startTime: String? = ""
):Parcelable {
    // nullable values are preceded by a flag: 0 means null
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Record>(size).apply {
                // Each Record is read in place from the shared parcel, so Record's writeToParcel
                // and CREATOR must consume exactly what they produce, or startTime and anything
                // after it are misread.
                repeat(size) { add(Record.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (count == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1);
            parcel.writeInt(count);
        }
        if (days == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1);
            parcel.writeInt(days);
        }
        parcel.writeString(endTime)
        parcel.writeString(hours)
        parcel.writeString(periodNo)
        // Example: a two-record list writes 1, 2 and then both records. An empty list writes 1, 0
        // and reads back as an empty list rather than null.
        if (recordList == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(recordList.size);
            for (record in recordList) {
                record.writeToParcel(parcel, flags);
            }
        }
        parcel.writeString(startTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttendanceListBean> {
        override fun createFromParcel(parcel: Parcel): AttendanceListBean {
            return AttendanceListBean(parcel)
        }

        override fun newArray(size: Int): Array<AttendanceListBean?> {
            return arrayOfNulls(size)
        }
    }
}
