/*
 * Combines a video's play list, request id and VideoBase. It flattens that whole tree into one
 * Parcel, putting presence flags in front of the nullable parts.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VideoBean(
    @SerializedName("playInfoList")
    val playInfoList: List<PlayInfo>?,
    @SerializedName("requestId")
    val requestId: String? = "",
    @SerializedName("videoBase")
    val videoBase: VideoBase?
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A flag of 0 means null and 1 means present. For example, a two-item list writes 1, 2 and
     * then both PlayInfo records, while a null list writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (playInfoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(playInfoList.size)
            for (playInfo in playInfoList) {
                playInfo.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(requestId)
        if (videoBase == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            videoBase.writeToParcel(parcel,flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoBean> {
        override fun createFromParcel(parcel: Parcel): VideoBean {
            return VideoBean(
                  if (parcel.readInt() == 0) null else mutableListOf<PlayInfo>().apply {
                    // Reads the count written before the items. The loop i-- > 0 runs exactly that
                    // many times, so a count of 0 still yields an empty, non-null list.
                    var i = parcel.readInt()
                    while (i-- > 0) {
                        add(PlayInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else VideoBase.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VideoBean?> {
            return arrayOfNulls(size)
        }
    }
}
