/*
 * Wraps a named list of Enum items from JSON and makes it Parcelable. It writes a presence flag,
 * then the count and each item, then the name.
 */
package com.android.xinlijiankang.common.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EmumBean(
    @SerializedName("enumList") val enumList: List<Enum>?,
    @SerializedName("enumName") val enumName: String? = ""
) : Parcelable {
    companion object CREATOR :
        Parcelable.Creator<EmumBean> {
        override fun createFromParcel(parcel: Parcel): EmumBean {
            return EmumBean(
                if (parcel.readInt() != 0) {
                    // The count comes from the writer, so the list is presized to the exact number
                    // of items that follow.
                    val count = parcel.readInt()
                    val list = ArrayList<Enum>(count)
                    for (i in 0 until count) {
                        // readParcelable needs the Enum class loader to find the item's creator,
                        // and the non-null assertion throws if a null entry comes back.
                        list.add(parcel.readParcelable(Enum::class.java.classLoader)!!)
                    }
                    list
                } else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EmumBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (enumList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(enumList.size)
            for (item in enumList) {
                out.writeParcelable(item, flags)
            }
        }
        out.writeString(enumName)
    }

}
