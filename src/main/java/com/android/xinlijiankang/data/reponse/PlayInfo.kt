/*
 * Holds one video's playback details as read by Gson from the JSON keys named in each
 * @SerializedName, and carries them across Android Parcel boundaries. Every field is a nullable
 * String that defaults to empty, including numeric ones such as size or duration, so callers must
 * parse them themselves. writeToParcel writes the eighteen fields in constructor order, and
 * CREATOR reads them back by position in that same order. Adding, removing or reordering a field
 * therefore means changing the constructor, the writes and the reads together.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PlayInfo(
    @SerializedName("bitrate") val  bitrate: String? = "",
    /*视频的码率，单位是 bps。*/
    @SerializedName("creationTime") val  creationTime: String?= "",
    /*视频的创建时间。*/
    @SerializedName("definition")  val definition: String?= "",
    /*视频输出规格。*/
    @SerializedName("duration") val  duration: String?= "",
    /*视频时长，单位是秒。*/
    @SerializedName("encrypt")  val encrypt: String?= "",
    /*播放内容是否加密，1表示加密，取值为0表示未加密。*/
    @SerializedName("format") val  format: String?= "",
    /*视频的封装格式，例如MP4。*/
    @SerializedName("fps") val  fps: String?= "",
    /*视频的帧率，单位是帧/秒*/
    @SerializedName("height") val  height: String?= "",
    /*视频的高度。*/
    @SerializedName("jobId") val  jobId: String?= "",
    /*转码任务 ID。*/
    @SerializedName("modificationTime") val  modificationTime: String?= "",
    /*视频修改时间。*/
    @SerializedName("narrowBandType") val  narrowBandType: String?= "",
    /*窄带类型。*/
    @SerializedName("playURL") val  playURL: String?= "",
    /*视频播放地址（公网）。*/
    @SerializedName("preprocessStatus") val  preprocessStatus: String?= "",
    /*视频预处理状态。*/
    @SerializedName("size") val  size: String?= "",
    /*视频大小，单位为字节*/
    @SerializedName("specification") val  specification: String?= "",
    /*视频输出规格。*/
    @SerializedName("status") val  status: String?= "",
    /*
    视频的状态。取值范围：
    Normal表示正常。
    Uploading上传中。
    UploadFail上传失败。
    Transcoding转码中。
    TranscodeFail转码失败。
    Blocked禁用。
    UploadSucc上传成功。
    Checking审核中。
    CheckFail审核失败。
    Sensitive敏感词过滤为敏感不通过。
    Snapshotting视频截帧中。
    SnapshotFailed视频截帧失败。
    WaitingForManualReview 等待人工审核。*/

    @SerializedName("streamType") val  streamType: String?= "",
    /*码流类型。*/
    @SerializedName("width") val  width: String?= ""
    /*视频的宽度。*/
) :Parcelable{
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so a null field comes back as null, not as the empty default.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bitrate)

        out.writeString(creationTime)

        out.writeString(definition)

        out.writeString(duration)

        out.writeString(encrypt)

        out.writeString(format)

        out.writeString(fps)

        out.writeString(height)

        out.writeString(jobId)

        out.writeString(modificationTime)

        out.writeString(narrowBandType)

        out.writeString(playURL)

        out.writeString(preprocessStatus)

        out.writeString(size)

        out.writeString(specification)

        out.writeString(status)

        out.writeString(streamType)

        out.writeString(width)
    }

    companion object{
        @JvmField
        val CREATOR = object:Parcelable.Creator<PlayInfo>{
            override fun createFromParcel(parcel: Parcel): PlayInfo {
                // The reads are positional and must follow the write order exactly. For example,
                // the twelfth read fills playURL only because playURL was the twelfth value
                // written, so one missing read would shift every later field.
                return PlayInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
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

            // Returns an array of the requested size with every slot null; the framework fills the
            // slots itself.
            override fun newArray(size: Int): Array<PlayInfo?> {
                return arrayOfNulls(size)
            }

        }


    }
}
