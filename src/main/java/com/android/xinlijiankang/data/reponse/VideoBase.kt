/*
 * Holds one video's descriptive fields, mapped from JSON by Gson through the serialized names. It
 * crosses Android Parcels as nine nullable strings, always in one fixed order.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VideoBase(
    @SerializedName("coverURL")
    val coverURL: String? = "",
    @SerializedName("creationTime")
    val creationTime: String? = "",
    @SerializedName("duration")
    val duration: String? = "",
    @SerializedName("mediaType")
    val mediaType: String? = "",
    @SerializedName("outputType")
    val outputType: String? = "",
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("transcodeMode")
    val transcodeMode: String? = "",
    @SerializedName("videoId")
    val videoId: String? = ""
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the strings in constructor order. createFromParcel reads them back by position, so
     * any added, removed or reordered field must be mirrored there, or every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coverURL)
        parcel.writeString(creationTime)
        parcel.writeString(duration)
        parcel.writeString(mediaType)
        parcel.writeString(outputType)
        parcel.writeString(status)
        parcel.writeString(title)
        parcel.writeString(transcodeMode)
        parcel.writeString(videoId)
    }

    companion object CREATOR : Parcelable.Creator<VideoBase> {
        override fun createFromParcel(parcel: Parcel): VideoBase {
            // Each readString takes the next value written above. A written null comes back as
            // null, so the empty-string defaults are not applied here.
            return VideoBase(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<VideoBase?> {
            return arrayOfNulls(size)
        }
    }
}
