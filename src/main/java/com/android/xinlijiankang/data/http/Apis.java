package com.android.xinlijiankang.data.http;

import com.android.xinlijiankang.common.dialog.ScoreBean;
import com.android.xinlijiankang.common.response.AdmissionCardBean;
import com.android.xinlijiankang.common.response.BannerBean;
import com.android.xinlijiankang.common.response.DistrictBean;
import com.android.xinlijiankang.common.response.EmumBean;
import com.android.xinlijiankang.common.response.Enum;
import com.android.xinlijiankang.common.response.ExaminationBean;
import com.android.xinlijiankang.common.response.MessageBean;
import com.android.xinlijiankang.common.response.PageData;
import com.android.xinlijiankang.common.response.UserInfo;
import com.android.xinlijiankang.common.response.UserLogo;
import com.android.xinlijiankang.data.reponse.AttendanceBean;
import com.android.xinlijiankang.data.reponse.AttendanceListBean;
import com.android.xinlijiankang.data.reponse.BaseResponse;
import com.android.xinlijiankang.data.reponse.ClockSupplementaryBean;
import com.android.xinlijiankang.data.reponse.CurriculumListBean;
import com.android.xinlijiankang.data.reponse.ExaminationHistoryBean;
import com.android.xinlijiankang.data.reponse.HomeCurriculumBean;
import com.android.xinlijiankang.data.reponse.PaperListBean;
import com.android.xinlijiankang.data.reponse.Record;
import com.android.xinlijiankang.data.reponse.TrainListBean;
import com.android.xinlijiankang.data.reponse.VideoBean;
import com.android.xinlijiankang.data.reponse.VideoTutorialBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 接口定义。路径相对于 PaiEnvConfig.BASE_API；GET 参数走查询串，登录和短信走表单，其余走 JSON。
 * Each data type is the concrete bean its caller casts to, so Gson builds that bean.
 */
public interface Apis {

    // 账号
    @FormUrlEncoded
    @POST("auth/token")
    Observable<BaseResponse<Object>> getToken(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("auth/token")
    Observable<BaseResponse<Object>> refreshToken(@FieldMap Map<String, String> params);

    @GET("user/info")
    Observable<BaseResponse<UserInfo>> getUserInfo(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sms/code")
    Observable<BaseResponse<Object>> sendSms(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sms/code")
    Observable<BaseResponse<Object>> sendVerifyCode(@Field("mobile") String mobile, @Field("type") int type);

    @POST("user/register")
    Observable<BaseResponse<Object>> register(@Body RequestBody body);

    @POST("user/password/change")
    Observable<BaseResponse<Object>> updatePassword(@Body RequestBody body);

    @POST("user/password/reset")
    Observable<BaseResponse<Object>> forgetPassword(@Body RequestBody body);

    @POST("user/update")
    Observable<BaseResponse<UserInfo>> updateUserInfo(@Body RequestBody body);

    @POST("user/mobile")
    Observable<BaseResponse<Object>> updateMobile(@Body RequestBody body);

    // 基础数据、协议、上传
    @GET("district/tree")
    Observable<BaseResponse<List<DistrictBean>>> getDistrictTree(@QueryMap Map<String, Object> params);

    @GET("org/unit/page")
    Observable<BaseResponse<PageData<Enum>>> getPageList(@QueryMap Map<String, Object> params);

    @GET("enum/list")
    Observable<BaseResponse<List<EmumBean>>> getEnumList(@QueryMap Map<String, Object> params);

    @GET("agreement/user")
    Observable<BaseResponse<String>> getUserProtocol(@QueryMap Map<String, String> params);

    @GET("agreement/service")
    Observable<BaseResponse<String>> getServerAgreement(@QueryMap Map<String, String> params);

    @Multipart
    @POST("file/upload")
    Observable<BaseResponse<UserLogo>> uploadImage(@Query("bucket") String bucket, @Query("prefix") String prefix,
                                                   @Part MultipartBody.Part file);

    // 首页与课程
    @GET("banner/page")
    Observable<BaseResponse<PageData<BannerBean>>> bannerList(@QueryMap Map<String, Object> params);

    @GET("course/type/tree")
    Observable<BaseResponse<HomeCurriculumBean>> getCourseTypeList(@QueryMap Map<String, Object> params);

    @GET("course/page")
    Observable<BaseResponse<PageData<CurriculumListBean>>> getCoursePageList(@QueryMap Map<String, Object> params);

    @GET("course/detail")
    Observable<BaseResponse<CurriculumListBean>> getDetail(@QueryMap Map<String, Object> params);

    @GET("course/detail/public")
    Observable<BaseResponse<CurriculumListBean>> getDetailNoToken(@QueryMap Map<String, Object> params);

    @GET("video/play-info")
    Observable<BaseResponse<VideoBean>> getPlayInfo(@QueryMap Map<String, Object> params);

    @GET("course/mine/page")
    Observable<BaseResponse<PageData<CurriculumListBean>>> getStudentPageList(@QueryMap Map<String, Object> params);

    @POST("study/record")
    Observable<BaseResponse<Object>> saveStudyRecord(@Body RequestBody body);

    @POST("study/detail")
    Observable<BaseResponse<Object>> addOrUpdateDetail(@Body RequestBody body);

    @GET("order/page")
    Observable<BaseResponse<PageData<CurriculumListBean>>> getPageListOrder(@QueryMap Map<String, Object> params);

    @GET("tutorial/video/page")
    Observable<BaseResponse<PageData<VideoTutorialBean>>> getPageListOperateVideo(@QueryMap Map<String, Object> params);

    // 考试
    @GET("exam/page")
    Observable<BaseResponse<PageData<ExaminationBean>>> getExaminationPageList(@QueryMap Map<String, Object> params);

    @GET("exam/paper/list")
    Observable<BaseResponse<List<ExaminationBean>>> getExamPaperPageList(@QueryMap Map<String, Object> params);

    @GET("exam/paper/questions")
    Observable<BaseResponse<List<PaperListBean>>> getQuestionList(@QueryMap Map<String, Object> params);

    @POST("exam/answer")
    Observable<BaseResponse<ScoreBean>> submitStudentAnswer(@Body RequestBody body);

    @GET("exam/reexam/page")
    Observable<BaseResponse<PageData<ExaminationHistoryBean>>> getReExamPageList(@QueryMap Map<String, Object> params);

    @GET("exam/reexam/periods")
    Observable<BaseResponse<List<Enum>>> getReExamPeriod(@Query("examinationId") String examinationId);

    @POST("exam/reexam/apply")
    Observable<BaseResponse<Object>> reExamApply(@Body RequestBody body);

    @GET("exam/card/page")
    Observable<BaseResponse<PageData<AdmissionCardBean>>> getPageListExamCard(@QueryMap Map<String, Object> params);

    @GET("certificate/page")
    Observable<BaseResponse<PageData<AdmissionCardBean>>> getPageListCertificate(@QueryMap Map<String, Object> params);

    // 培训与考勤
    @GET("train/page")
    Observable<BaseResponse<PageData<TrainListBean>>> getStudentAttendancePageList(@QueryMap Map<String, Object> params);

    /**
     * 某次培训的打卡记录（id 为培训 id）。Record, as ClockInBean is Kotlin's alias of it.
     */
    @GET("train/clock/list")
    Observable<BaseResponse<List<Record>>> getDetail(@Query("id") String id);

    @POST("train/clock")
    Observable<BaseResponse<Object>> updatePunchCard(@Body RequestBody body);

    @GET("attendance/apply/page")
    Observable<BaseResponse<PageData<ClockSupplementaryBean>>> getPageListAttendanceCheck(@QueryMap Map<String, Object> params);

    @POST("attendance/apply")
    Observable<BaseResponse<Object>> addAttendanceApply(@Body RequestBody body);

    @GET("attendance/summary")
    Observable<BaseResponse<AttendanceBean>> getAttendance(@QueryMap Map<String, Object> params);

    @GET("attendance/month")
    Observable<BaseResponse<List<AttendanceBean>>> getListAttendanceRecord(@QueryMap Map<String, Object> params);

    @GET("attendance/day")
    Observable<BaseResponse<AttendanceListBean>> getAttendanceRecordDetail(@QueryMap Map<String, Object> params);

    // 消息与反馈
    @GET("message/page")
    Observable<BaseResponse<PageData<MessageBean>>> getPageListMessage(@QueryMap Map<String, Object> params);

    @POST("feedback")
    Observable<BaseResponse<Object>> addFeedback(@Body RequestBody body);
}
