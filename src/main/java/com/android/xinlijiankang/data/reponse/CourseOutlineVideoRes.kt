/*
 * Represents one video in a course outline, with its study progress, an optional UserLogo record
 * and its list of questions, and copies it through a Parcel. writeToParcel writes eight strings,
 * then three optional parts each behind an int flag, and createFromParcel consumes them in the
 * same order. The outline parcel embeds these records inline, so any change to this layout also
 * changes where the outline's later data sits.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable

import com.android.xinlijiankang.common.response.UserLogo
import com.google.gson.annotations.SerializedName

class CourseOutlineVideoRes(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("createTime")
    val createTime: String? = "",
    @SerializedName("createBy")
    val createBy: String? = "",
    @SerializedName("courseId")
    val courseId: String? = "",
    @SerializedName("courseOutlineId")
    val courseOutlineId: String? = "",
    @SerializedName("videoUrl")
    val videoUrl: String? = "",
    @SerializedName("indexOrder")
    val indexOrder: String? = "",
    @SerializedName("studySchedule")
    val studySchedule: String? = "",
    @SerializedName("studyTime")
    val studyTime: Int? = 0,
    @SerializedName("videoUrlBaseFile")
    val videoUrlBaseFile: UserLogo?,
    @SerializedName("courseOutlineVideoQueResList")
    val courseOutlineVideoQueResList: List<CourseOutlineVideoQueResList>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createTime)
        parcel.writeString(createBy)
        parcel.writeString(courseId)
        parcel.writeString(courseOutlineId)
        parcel.writeString(videoUrl)
        parcel.writeString(indexOrder)
        parcel.writeString(studySchedule)
        // nullable values are preceded by a presence flag
        val time = studyTime
        // A plain Int has no null marker, so a studyTime of 90 becomes the ints 1 and 90, while
        // null becomes a single 0.
        if (time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(time)
        }
        val baseFile = videoUrlBaseFile
        if (baseFile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // UserLogo writes its own fields here. Its CREATOR must read back exactly what this
            // writes, or every value after it in the parcel misaligns.
            baseFile.writeToParcel(parcel, flags)
        }
        val questionList = courseOutlineVideoQueResList
        if (questionList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the items so the reader knows how many question records to
            // consume.
            parcel.writeInt(questionList.size)
            for (question in questionList) {
                question.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseOutlineVideoRes> {
        override fun createFromParcel(parcel: Parcel): CourseOutlineVideoRes {
            val id = parcel.readString()
            val createTime = parcel.readString()
            val createBy = parcel.readString()
            val courseId = parcel.readString()
            val courseOutlineId = parcel.readString()
            val videoUrl = parcel.readString()
            val indexOrder = parcel.readString()
            val studySchedule = parcel.readString()
            // The flag is read first and the value only when the flag is nonzero. With the parcel
            // holding 1 and 90 this yields 90; with 0 it yields null and moves straight on to the
            // next flag.
            val studyTime: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val baseFile: UserLogo? =
                if (parcel.readInt() == 0) null else UserLogo.CREATOR.createFromParcel(parcel)
            val questionList: List<CourseOutlineVideoQueResList>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<CourseOutlineVideoQueResList>(size)
                repeat(size) {
                    list.add(CourseOutlineVideoQueResList.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return CourseOutlineVideoRes(
                id,
                createTime,
                createBy,
                courseId,
                courseOutlineId,
                videoUrl,
                indexOrder,
                studySchedule,
                studyTime,
                baseFile,
                questionList
            )
        }

        override fun newArray(size: Int): Array<CourseOutlineVideoRes?> {
            return arrayOfNulls(size)
        }
    }
}
