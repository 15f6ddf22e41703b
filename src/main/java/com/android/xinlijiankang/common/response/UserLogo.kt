/*
 * Holds six values that Gson reads from JSON under the keys in @SerializedName, and passes them
 * between Android components as a Parcelable. writeToParcel and createFromParcel must handle the
 * fields in the same order. Each nullable Int is stored as a 0/1 presence flag, followed by its
 * value only when the flag is 1.
 */
package com.android.xinlijiankang.common.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserLogo(
    @SerializedName("duration")
    val duration: Int? = 0,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("size")
    val size: String? = "",
    @SerializedName("uid")
    val uid: String? = "",
    @SerializedName("url")
    val url: String? = "",
    @SerializedName("isPub")
    val isPub: Int? = 0
) : Parcelable {

    /**
     * A null duration writes a single 0, while a value of 30 writes 1 and then 30. The reader
     * tells the two cases apart by that first int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (duration == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(duration);
        };
        parcel.writeString(name)
        parcel.writeString(size)
        parcel.writeString(uid)
        parcel.writeString(url)
        // isPub is written last, so createFromParcel reads its flag only after the four strings.
        if (isPub == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(isPub);
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR is what lets Android find the Parcelable factory by that field
     * name.
     */
    companion object CREATOR : Parcelable.Creator<UserLogo> {
        override fun createFromParcel(parcel: Parcel): UserLogo {
            // nullable ints are written as a presence flag followed by the value
            return UserLogo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<UserLogo?> {
            return arrayOfNulls(size)
        }
    }
}
