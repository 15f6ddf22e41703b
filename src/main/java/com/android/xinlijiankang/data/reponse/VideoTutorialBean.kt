/*
 * Describes one tutorial video by its id, its name and an attached UserLogo file. It passes
 * through a Parcel with the file guarded by a presence flag.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.android.xinlijiankang.common.response.UserLogo
import com.google.gson.annotations.SerializedName

data class VideoTutorialBean(
    @SerializedName("file")
    val file: UserLogo?,
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("videoName")
    val videoName: String? = ""
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 0 for a missing file, or 1 followed by the file's own data, and then id and
     * videoName.
     */
    override fun writeToParcel(parcel: Parcel,flags: Int) {
        if (file == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            file.writeToParcel(parcel,flags)
        }
        parcel.writeString(id)
        parcel.writeString(videoName)
    }

    companion object CREATOR : Parcelable.Creator<VideoTutorialBean> {
        override fun createFromParcel(parcel: Parcel): VideoTutorialBean {
            // The flag is read first because it was written first. A 0 skips reading UserLogo data
            // entirely.
            return VideoTutorialBean(
                if (parcel.readInt() == 0) null else UserLogo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VideoTutorialBean?> {
            return arrayOfNulls(size)
        }
    }
}
