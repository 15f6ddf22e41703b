/*
 * Holds one course record that Gson fills from the JSON keys named in each @SerializedName, and
 * lets it be passed between Android components as a Parcelable. writeToParcel writes every field
 * in constructor order, and CREATOR.createFromParcel reads them back in that same order, so the
 * two must always be changed together. Strings go straight through writeString and readString,
 * which carry null themselves. Nullable objects, lists, numbers and the Boolean are each preceded
 * by an int flag: 0 for null, 1 for present. Nested values such as UserLogo and CourseTypeRes
 * write and read their own bytes through their own writeToParcel and createFromParcel.
 */
package com.android.xinlijiankang.data.reponse

import android.os.Parcel
import android.os.Parcelable
import com.android.xinlijiankang.common.response.UserLogo
import com.google.gson.annotations.SerializedName

/**
 * 课程列表实体类
 */
data class CurriculumListBean( @SerializedName("courseCover") val courseCover: String?="",
                               @SerializedName("introduce") val introduce: String?="",
                               @SerializedName("studySchedule") val studySchedule: String?="",
       @SerializedName("courseCoverBaseFile") val courseCoverBaseFile:UserLogo?, @SerializedName("file") val file: UserLogo?,// 封面
                                        @SerializedName("courseName") val courseName: String?="",
                                        @SerializedName("outlineNum") val outlineNum: String?="",
                                        @SerializedName("courseOutlineCount") val courseOutlineCount: String?="",
                                        @SerializedName("courseId") val courseId: String?="",
                                        @SerializedName("url") val url: String?="",
                                        @SerializedName("coursePrice") val coursePrice: String?="",
                                        @SerializedName("courseTypeChapterId") val courseTypeChapterId: String?="",
                                        @SerializedName("courseTypeChapterRes") val courseTypeChapterRes: CourseTypeChapterRes?,
                                        @SerializedName("courseTypeId") val courseTypeId: String?="",
                                        @SerializedName("courseOutlineRes") val courseOutlineRes:  List<CourseOutlineRes>?,
                                        @SerializedName("courseOutlineVideoRes") val courseOutlineVideoRes: List<CourseOutlineVideoRes>?,
                                        @SerializedName("courseTypeRes") val courseTypeRes: CourseTypeRes?,
                                        @SerializedName("createBy") val createBy: String?="",
                                        @SerializedName("createTime") val createTime: String?="",
                                        @SerializedName("id") val id: String?="",
                                        @SerializedName("releaseStatus") val releaseStatus: Int?=0,
                                        @SerializedName("statusDelete") val statusDelete: Int?=0,
                                        @SerializedName("statusUsing") val statusUsing: Int?=0,
                                        @SerializedName("studyCount") val studyCount: Int?=0,
                                        @SerializedName("teacherName") val teacherName: String?="",
                                        @SerializedName("duration") val duration: Int?=0,
                                        @SerializedName("studyTime") val studyTime: Int?=0,
                                        @SerializedName("courseTime") val courseTime: String?="",
                                        @SerializedName("canWatch") val canWatch: Boolean?
):Parcelable{

    // Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
    // machinery looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<CurriculumListBean> {
        /**
         * Reads each value in exactly the order writeToParcel wrote it. Because Parcel data
         * carries no field names, one skipped or extra read shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): CurriculumListBean {
            // Every parameter is passed here, so the constructor defaults such as "" or 0 never
            // apply. A null that was written reads back as null, not as the default.
            return CurriculumListBean(
                courseCover = parcel.readString(),
                    introduce= parcel.readString(),
                studySchedule= parcel.readString(),
               if (parcel.readInt() == 0) null else UserLogo.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else  UserLogo.createFromParcel(parcel),
               courseName= parcel.readString(),
               outlineNum= parcel.readString(),
               courseOutlineCount= parcel.readString(),
               courseId= parcel.readString(),
               url= parcel.readString(),
               coursePrice= parcel.readString(),
               courseTypeChapterId= parcel.readString(),
               if (parcel.readInt() == 0) null else  CourseTypeChapterRes.createFromParcel(parcel),
               courseTypeId= parcel.readString(),
               if (parcel.readInt() == 0) null else {
                   // For a present list, the flag is followed by the element count and then each
                   // element. For example, two outlines are written as 1, 2, outline, outline.
                   val size = parcel.readInt()
                   // The count is used as the initial capacity, so a list that was empty when
                   // written comes back as an empty list, not as null.
                   val list = ArrayList<CourseOutlineRes>(size)
                   repeat(size) {
                       // Each element consumes its own bytes from the parcel, so the loop must run
                       // exactly as many times as the writer counted.
                       list.add(CourseOutlineRes.CREATOR.createFromParcel(parcel))
                   }
                   list
               },
                if (parcel.readInt() == 0) null else {
                    // Uses the same flag, count and elements layout as the outline list above, but
                    // for video entries.
                    val size = parcel.readInt()
                    val list = ArrayList<CourseOutlineVideoRes>(size)
                    repeat(size) {
                        list.add(CourseOutlineVideoRes.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else CourseTypeRes.createFromParcel(parcel),
               createBy= parcel.readString(),
               createTime= parcel.readString(),
               id= parcel.readString(),
               releaseStatus= if (parcel.readInt() == 0) null else parcel.readInt(),
               statusDelete= if (parcel.readInt() == 0) null else parcel.readInt(),
               statusUsing= if (parcel.readInt() == 0) null else parcel.readInt(),
               studyCount= if (parcel.readInt() == 0) null else parcel.readInt(),
               teacherName= parcel.readString(),
               duration= if (parcel.readInt() == 0) null else parcel.readInt(),
               studyTime= if (parcel.readInt() == 0) null else parcel.readInt(),
               courseTime= parcel.readString(),
               canWatch= if (parcel.readInt() == 0) null else parcel.readInt()!=0
            )
        }

        /**
         * Used when a parcel holds an array of these beans. The slots start as null and are filled
         * by createFromParcel.
         */
        override fun newArray(size: Int): Array<CurriculumListBean?> {
            return arrayOfNulls(size)
        }




    }





    // Returns 0 because no field holds a file descriptor or another special object.
    override fun describeContents(): Int {
        return 0
    }

    // Field order here is the contract with createFromParcel. Inserting a new field means adding
    // the matching write here and the matching read there at the same position.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(courseCover)
        out.writeString(introduce)
        out.writeString(studySchedule)
        // A null cover writes only the 0 flag. The reader then sees 0 and returns null without
        // trying to read any UserLogo bytes.
        if (courseCoverBaseFile==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            // The null check smart-casts the val, so the nested object writes its own fields right
            // after the 1 flag.
            courseCoverBaseFile.writeToParcel(out,flags)
        }
        if (file==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            file.writeToParcel(out,flags)
        }
        out.writeString(courseName)
        out.writeString(outlineNum)
        out.writeString(courseOutlineCount)
        out.writeString(courseId)
        out.writeString(url)
        out.writeString(coursePrice)
        out.writeString(courseTypeChapterId)
        if (courseTypeChapterRes==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            courseTypeChapterRes.writeToParcel(out,flags)
        }
        out.writeString(courseTypeId)
        // Writes the flag, then the size, then each element. For example, three outlines give 1, 3
        // and then three records, while null gives just 0.
        if (courseOutlineRes == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            // The size is needed because the reader has no other way to know where the list ends.
            out.writeInt(courseOutlineRes.size)
            courseOutlineRes.forEach {
                it.writeToParcel(out,flags)
            }
        }
        if (courseOutlineVideoRes == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(courseOutlineVideoRes.size)
            courseOutlineVideoRes.forEach {
                it.writeToParcel(out,flags)
            }
        }
        if (courseTypeRes==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            courseTypeRes.writeToParcel(out,flags)
        }
        out.writeString(createBy)
        out.writeString(createTime)
        out.writeString(id)
        // Numbers get the same flag. For example, releaseStatus 2 is written as 1, 2, and null as
        // 0. Without the flag, a stored 0 could not be told apart from a missing value.
        if (releaseStatus==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(releaseStatus)
        }
        if (statusDelete==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(statusDelete)
        }
        if (statusUsing==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(statusUsing)
        }
        if (studyCount==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(studyCount)
        }
        // teacherName sits between studyCount and duration, and the reader expects it in that same
        // spot.
        out.writeString(teacherName)
        if (duration==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(duration)
        }
        if (studyTime==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(studyTime)
        }
        // courseTime is the last string; it comes just before the canWatch flag.
        out.writeString(courseTime)
        // The Boolean is stored as two ints: true gives 1, 1, false gives 1, 0, and null gives 0.
        // The reader turns the second int into true when it is not 0.
        if (canWatch==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if (canWatch==true) 1 else 0)

        }

    }
}
