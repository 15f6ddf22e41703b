/*
 * Carries one examination's details as parsed from JSON and is Parcelable so it can be passed
 * between Android components. The start, end and server times, the score and the paper id are all
 * kept as strings, and the exam type is an Int.
 */
package com.android.xinlijiankang.common.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property except isReExamApply has a default, so Kotlin callers must always pass
 * isReExamApply, and no no-argument constructor is generated.
 */
@Parcelize
data class ExaminationBean(
    @SerializedName("courseTypeName") val courseTypeName: String? = "",
    @SerializedName("endTime") val endTime: String? = "",
    @SerializedName("examType") val examType: Int? = 0,
    @SerializedName("examinationId") val examinationId: String? = "",
    @SerializedName("examinationName") val examinationName: String? = "",
    @SerializedName("remark") val remark: String? = "",
    @SerializedName("startTime") val startTime: String? = "",
    @SerializedName("paperId") val paperId: String? = "",
    @SerializedName("score") val score: String? = "",
    @SerializedName("serverTime") val serverTime: String? = "",
    @SerializedName("isReExamApply") val isReExamApply: Boolean?
) : Parcelable
