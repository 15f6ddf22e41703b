/*
 * Holds one training session record that Gson parses from JSON, with each field bound to its JSON
 * key through SerializedName, and lets the record pass between Android components as a Parcelable.
 * writeToParcel writes the fields in constructor order, and CREATOR rebuilds them by reading the
 * same sequence back, so the two must stay in step. Nullable numbers are stored as a presence flag
 * plus the value. The attendance list is stored as a count followed by each ClockInBean's own
 * parcel form.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every field except trainStudentAttendance is nullable with a default, while the attendance list
 * has no default and must always be supplied.
 */
data class TrainListBean(
    @SerializedName("address")
    val address: String? = "",//学校小区地址
    @SerializedName("attendanceId")
    val attendanceId: String? = "",//考勤id
    @SerializedName("batchNo")
    val batchNo: Int? = 0,//批次号
    @SerializedName("classApplyCourseId")
    val classApplyCourseId: String? = "",
    @SerializedName("classApplyId")
    val classApplyId: String? = "",
    @SerializedName("content")
    val content: String? = "",//活动内容
    @SerializedName("courseName")
    val courseName: String? = "",//课程名称
    @SerializedName("createBy")
    val createBy: String? = "",
    @SerializedName("createTime")
    val createTime: String? = "",
    @SerializedName("detail")
    val detail: String? = "",
    @SerializedName("endAfter")
    val endAfter: Int? = 0,
    @SerializedName("endBefore")
    val endBefore: Int? = 0,
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("infoId")
    val infoId: String? = "",
    @SerializedName("jwCode")
    val jwCode: String? = "",//教务签到码
    @SerializedName("nowDate")
    val nowDate: String? = "",//当前时间
    @SerializedName("periodId")
    val periodId: String? = "",
    @SerializedName("periodNo")
    val periodNo: String? = "",//课程编号
    @SerializedName("scope")
    val scope: Int? = 0,
    @SerializedName("startAfter")
    val startAfter: Int? = 0,
    @SerializedName("startBefore")
    val startBefore: Int? = 0,
    @SerializedName("statusDelete")
    val statusDelete: Int? = 0,
    @SerializedName("teachTime")
    val teachTime: String? = "",//授课时间
    @SerializedName("teacherName")
    val teacherName: String? = "",//老师名字
    @SerializedName("title")
    val title: String? = "",//课程主题
    @SerializedName("trainLevel")
    val trainLevel: Int? = 0,
    @SerializedName("type")
    val type: Int? = 0,
    @SerializedName("trainStudentAttendance")
    val trainStudentAttendance: List<ClockInBean>
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * machinery looks for it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TrainListBean> = object : Parcelable.Creator<TrainListBean> {
            // Arguments are read by position, in exactly the order writeToParcel wrote them, so
            // adding, moving or removing a field on only one side shifts every later read onto the
            // wrong data. For a nullable Int the first readInt is the flag. If batchNo was 3, the
            // parcel holds 1 then 3, so the flag is nonzero and the second readInt returns 3. If
            // batchNo was null, only 0 was written, and null is passed without reading another
            // value.
            override fun createFromParcel(source: Parcel): TrainListBean =
                TrainListBean(
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    mutableListOf<ClockInBean>().apply {
                        // The count written before the items tells how many ClockInBean records
                        // follow, and a count of zero yields an empty list.
                        val size = source.readInt()
                        repeat(size) {
                            // ClockInBean's CREATOR must read back exactly what its writeToParcel
                            // wrote, so that the parcel position lines up with the next item.
                            this.add(ClockInBean.CREATOR.createFromParcel(source))
                        }
                    },
                )

            // Returns an array of the requested length filled with nulls, as the Creator contract
            // expects.
            override fun newArray(size: Int): Array<TrainListBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Strings need no presence flag, because writeString accepts null and readString returns it on
    // the reading side.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeString(attendanceId)
        // A 0 marks a missing value, and a 1 is followed by the number itself. This pattern
        // repeats for every nullable Int below and matches the conditional reads in
        // createFromParcel.
        if (batchNo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(batchNo)
        }
        dest.writeString(classApplyCourseId)
        dest.writeString(classApplyId)
        dest.writeString(content)
        dest.writeString(courseName)
        dest.writeString(createBy)
        dest.writeString(createTime)
        dest.writeString(detail)
        if (endAfter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(endAfter)
        }
        if (endBefore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(endBefore)
        }
        dest.writeString(id)
        dest.writeString(infoId)
        dest.writeString(jwCode)
        dest.writeString(nowDate)
        dest.writeString(periodId)
        dest.writeString(periodNo)
        if (scope == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(scope)
        }
        if (startAfter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(startAfter)
        }
        if (startBefore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(startBefore)
        }
        if (statusDelete == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(statusDelete)
        }
        dest.writeString(teachTime)
        dest.writeString(teacherName)
        dest.writeString(title)
        if (trainLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(trainLevel)
        }
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type)
        }
        // The size goes first so the reader knows how many items to decode, and each item then
        // writes itself with the same flags.
        dest.writeInt(trainStudentAttendance.size)
        trainStudentAttendance.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    // Zero states that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }
}
