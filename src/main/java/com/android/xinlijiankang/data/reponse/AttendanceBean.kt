/*
 * Holds an attendance summary that Gson fills through the SerializedName keys, and makes it
 * Parcelable. Each nullable Int is written as a flag (1 present, 0 null) and then its value, and
 * the Parcel constructor reads the same sequence. The field order in both methods must therefore
 * stay aligned, or every later read is shifted.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttendanceBean(
    @SerializedName("attendanceStatus")
    val attendanceStatus: Int? = 0,
    @SerializedName("avgDuration")
    val avgDuration: String? = "",
    @SerializedName("beLateCount")
    val beLateCount: String? = "",
    @SerializedName("leaveEarlyCount")
    val leaveEarlyCount: String? = "",
    @SerializedName("days")
    val days: Int? = 0
): Parcelable {
    // nullable ints are preceded by a flag: 0 means null
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: attendanceStatus = 2 writes 1 then 2, while null writes only 0, so the reader
        // skips the value read.
        if (attendanceStatus == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1);
            parcel.writeInt(attendanceStatus);
        }
        // writeString accepts null and readString returns it, so the String fields need no
        // presence flag.
        parcel.writeString(avgDuration)
        parcel.writeString(beLateCount)
        parcel.writeString(leaveEarlyCount)
        if (days == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1);
            parcel.writeInt(days);
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttendanceBean> {
        override fun createFromParcel(parcel: Parcel): AttendanceBean {
            return AttendanceBean(parcel)
        }

        override fun newArray(size: Int): Array<AttendanceBean?> {
            return arrayOfNulls(size)
        }
    }
}
