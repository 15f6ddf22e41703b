/*
 * Holds one record that Gson fills from the JSON keys named in the annotations, and moves it
 * between Android components through Parcel. writeToParcel and CREATOR must agree on one field
 * order. Each nullable Int travels as a presence flag followed by its value, while the strings go
 * through writeString directly.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Record(
    @SerializedName("address")
    val address: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("jwCode")
    val jwCode: String? = "",
    @SerializedName("logStatus")
    val logStatus: Int? = 0,
    @SerializedName("reLogStatus")
    val reLogStatus: Int? = 0,
    @SerializedName("teachTime")
    val teachTime: String? = "",
    @SerializedName("type")
    val type: Int? = 0,
    @SerializedName("whetherLog")
    val whetherLog: Int? = 0,
    @SerializedName("learnTime")
    val learnTime: String? = ""
):Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Record> {
            override fun createFromParcel(parcel: Parcel): Record {
                return parcel.run {
                    // Kotlin evaluates the arguments left to right, so these reads consume the
                    // parcel in exactly the order writeToParcel wrote it. Reordering either side
                    // would shift every later field.
                    Record(readString(),readString(),readString(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(),
                        readString(),if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(), readString())
                }
            }
            override fun newArray(size: Int): Array<Record?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address)
        out.writeString(id)
        out.writeString(jwCode)
        // A null Int is written as a lone 0 and a present one as 1 followed by the value. So
        // logStatus 3 becomes 1, 3, and createFromParcel reads the flag before deciding whether to
        // read a second Int.
        if (logStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(logStatus)
        }
        if (reLogStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reLogStatus)
        }
        out.writeString(teachTime)
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(type)
        }
        if (whetherLog == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(whetherLog)
        }
        out.writeString(learnTime)
    }
}
