/*
 * Holds one banner record mapped from JSON by Gson field names and lets it cross Android component
 * boundaries as a Parcelable. writeToParcel and createFromParcel share a hand-written positional
 * layout. Strings are written directly, while each nullable Int and the nested UserLogo get a
 * presence flag first. The two methods must list fields in the same order, so adding or moving a
 * constructor parameter means editing both.
 */
package com.android.xinlijiankang.common.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * imgUrlBaseFile has no default value, so every constructor call must pass it, including the one
 * in createFromParcel.
 */
data class BannerBean(
    @SerializedName("createBy")
    val createBy: String? = "",
    @SerializedName("createTime")
    val createTime: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("imgName")
    val imgName: String? = "",
    @SerializedName("imgUrl")
    val imgUrl: String? = "",
    @SerializedName("imgUrlBaseFile")
    val imgUrlBaseFile: UserLogo?,
    @SerializedName("indexOrder")
    val indexOrder: Int? = 0,
    @SerializedName("jump")
    val jump: Int? = 0,
    @SerializedName("jumpUrl")
    val jumpUrl: String? = "",
    @SerializedName("pageType")
    val pageType: Int? = 0,
    @SerializedName("platformType")
    val platformType: Int? = 0,
    @SerializedName("statusDelete")
    val statusDelete: Int? = 0,
    @SerializedName("statusUsing")
    val statusUsing: Int? = 0,
    @SerializedName("updateBy")
    val updateBy: String? = "",
    @SerializedName("updateTime")
    val updateTime: String? = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BannerBean> {
        override fun createFromParcel(parcel: Parcel): BannerBean {
            // Arguments are positional and read in write order. For a flagged field, a 0 flag
            // yields null and nothing more is consumed, while a nonzero flag means the value
            // follows.
            return BannerBean(
                parcel.readString(),


                parcel.readString(),

                parcel.readString(),

                parcel.readString(),

                parcel.readString(),

                if (parcel.readInt() != 0) UserLogo.CREATOR.createFromParcel(parcel) else null,

                if (parcel.readInt() != 0) parcel.readInt() else null,

                if (parcel.readInt() != 0) parcel.readInt() else null,

                parcel.readString(),

                if (parcel.readInt() != 0) parcel.readInt() else null,

                if (parcel.readInt() != 0) parcel.readInt() else null,

                if (parcel.readInt() != 0) parcel.readInt() else null,

                if (parcel.readInt() != 0) parcel.readInt() else null,

                parcel.readString(),

                parcel.readString()

            )
        }

        override fun newArray(size: Int): Array<BannerBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Record length varies with nulls: indexOrder 3 writes 1 then 3, while a null indexOrder
     * writes only 0. A reader that skipped the flag check would therefore shift every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(createBy)
        out.writeString(createTime)
        out.writeString(id)
        out.writeString(imgName)
        out.writeString(imgUrl)
        if (imgUrlBaseFile == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            // The nested object is written inline without a class name, so the reader calls
            // UserLogo.CREATOR directly rather than readParcelable.
            imgUrlBaseFile.writeToParcel(out, flags)
        }
        if (indexOrder == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(indexOrder)
        }
        if (jump == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(jump)
        }
        out.writeString(jumpUrl)
        if (pageType == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(pageType)
        }
        if (platformType == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(platformType)
        }
        if (statusDelete == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(statusDelete)
        }
        if (statusUsing == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(statusUsing)
        }
        out.writeString(updateBy)
        out.writeString(updateTime)
    }
}
