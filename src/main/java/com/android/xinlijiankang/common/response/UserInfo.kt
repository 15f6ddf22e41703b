/*
 * Holds one user's profile as a data class that Gson fills from JSON by the keys in
 * @SerializedName, and that can be flattened into an Android Parcel and rebuilt from it.
 * writeToParcel writes every constructor field in declaration order, and CREATOR.createFromParcel
 * reads them back in the same order to call the primary constructor. No field names go into the
 * parcel, so the order of writes and reads is the only contract between the two methods.
 */
package com.android.xinlijiankang.common.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * provinceName, cityName, areaName and mobile are var and can be changed after construction; the
 * other fields are read-only. userLogo, digitalPhotos and fixedTelephone have no default, so every
 * constructor call must pass them, as createFromParcel does.
 */
data class UserInfo(
    @SerializedName("areaCode")
    val areaCode: String? = "",
    @SerializedName("userUpdRecordStatus")
    val userUpdRecordStatus: String? = "",
    @SerializedName("provinceName")
    var provinceName: String? = "",
    @SerializedName("cityName")
    var cityName: String? = "",
    @SerializedName("areaName")
    var areaName: String? = "",
    @SerializedName("cityCode")
    val cityCode: String? = "",
    @SerializedName("fullName")
    val fullName: String? = "",
    @SerializedName("idCard")
    val idCard: String? = "",
    @SerializedName("mobile")
    var mobile: String? = "",
    @SerializedName("nickName")
    val nickName: String? = "",
    @SerializedName("openId")
    val openId: String? = "",
    @SerializedName("orgInfoId")
    val orgInfoId: String? = "",
    @SerializedName("orgInfoName")
    val orgInfoName: String? = "",
    @SerializedName("orgUnitId")
    val orgUnitId: String? = "",
    @SerializedName("orgUnitName")
    val orgUnitName: String? = "",
    @SerializedName("payStatus")
    val payStatus: Int? = 0,
    @SerializedName("periodId")
    val periodId: String? = "",
    @SerializedName("provinceCode")
    val provinceCode: String? = "",
    @SerializedName("sex")
    val sex: Int? = 0,
    @SerializedName("statusUsing")
    val statusUsing: Int? = 0,
    @SerializedName("education")
    val education: String? = "",
    @SerializedName("userId")
    val userId: String? = "",
    @SerializedName("userLevel")
    val userLevel: Int? = 0,
    @SerializedName("userLogo")
    val userLogo: UserLogo?,
    @SerializedName("digitalPhotos")
    val digitalPhotos: UserLogo?,
    @SerializedName("fixedTelephone")
    val fixedTelephone:String?
) : Parcelable {

    // Strings are written directly because Parcel.writeString accepts null. Adding, removing or
    // reordering a field here needs the same change in createFromParcel, or every later read
    // shifts onto the wrong value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(areaCode)
        parcel.writeString(userUpdRecordStatus)
        parcel.writeString(provinceName)
        parcel.writeString(cityName)
        parcel.writeString(areaName)
        parcel.writeString(cityCode)
        parcel.writeString(fullName)
        parcel.writeString(idCard)
        parcel.writeString(mobile)
        parcel.writeString(nickName)
        parcel.writeString(openId)
        parcel.writeString(orgInfoId)
        parcel.writeString(orgInfoName)
        parcel.writeString(orgUnitId)
        parcel.writeString(orgUnitName)
        // With payStatus = 2 this writes 1 and then 2; with null it writes only 0, so the reader
        // consumes one int and skips the value read.
        if (payStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(payStatus)
        }
        parcel.writeString(periodId)
        parcel.writeString(provinceCode)
        if (sex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sex)
        }
        if (statusUsing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusUsing)
        }
        parcel.writeString(education)
        parcel.writeString(userId)
        if (userLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userLevel)
        }

        // The nested UserLogo writes its fields inline after the flag through its own
        // writeToParcel, so UserLogo.CREATOR must read exactly what that method writes.
        if (userLogo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userLogo.writeToParcel(parcel, flags)
        }
        if (digitalPhotos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            digitalPhotos.writeToParcel(parcel, flags)
        }
        // fixedTelephone is written last and is read by the final argument of createFromParcel.
        parcel.writeString(fixedTelephone)
    }

    // Returning 0 declares that the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            // Nullable values are preceded by a 0/1 presence flag, mirroring writeToParcel
            override fun createFromParcel(parcel: Parcel): UserInfo {
                // Arguments are positional and map to constructor parameters in order, so the
                // fifteen readString calls before the first flag must line up with areaCode
                // through orgUnitName.
                return UserInfo(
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
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else UserLogo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else UserLogo.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            // Returns an array filled with nulls, for the framework to fill when it reads arrays
            // of UserInfo.
            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }


}
