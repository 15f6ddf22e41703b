/*
 * Launches the app's screens through ARouter. Each method builds a route path string, attaches any
 * arguments as extras and navigates. The path strings and extra keys must match what the target
 * screens register and read, so a change here needs the same change there. Methods that take an
 * Activity and pass 200 start the screen for a result with request code 200. Beans are sent as
 * JSON strings made by Gson.
 */
package com.android.xinlijiankang.common.utils;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.xinlijiankang.common.response.MessageBean;
import com.android.xinlijiankang.data.reponse.ClockSupplementaryBean;
import com.android.xinlijiankang.data.reponse.ExaminationHistoryBean;
import com.google.gson.Gson;

public class RouterHelper {
    public static void openMainActivity(Context context) {
        // Navigates with the given context and no extras; the other no-argument openers follow the
        // same pattern and differ only in the path.
        ARouter.getInstance().build("/main/MainActivity")
                .navigation(context);

    }

    /**
     * The URL goes as the string extra url and type as the int extra type, both unchanged.
     */
    public static void openWebActivity(Context context,String url,int type){
        ARouter.getInstance()
                .build("/my/web/WebActivity")
                .withString("url",url)
                .withInt("type",type)
                .navigation(context);
    }

    public static void openRegiestActivity(Context context) {
        ARouter.getInstance()
                .build("/login/RegiestActivity")
                .navigation(context);
    }
    public static void openVerifyLoginActivity(Context context) {
        ARouter.getInstance()
                .build("/login/VerifyLoginActivity")
                .navigation(context);
    }

    /**
     * 打开忘记密码页面
     */
    public static void openForgetPasswordActivity(Context context,int type) {
        // type is passed unchanged as the int extra type.
        ARouter.getInstance()
                .build("/login/ForgetPasswordActivity")
                .withInt("type",type)
                .navigation(context);
    }
    /**
     * Started for result with request code 200, so the calling Activity gets its outcome through
     * onActivityResult under that code.
     */
    public static void openPasswordLoginActivity(Activity context) {
        ARouter.getInstance()
                .build("/login/PasswordLoginActivity")
                .navigation(context,200);
    }

    public static void openEditDataActivity(Context context){
        ARouter.getInstance()
                .build("/my/editdata/EditDataActivity")
                .navigation(context);
    }

    public static void openFeedbackActivity(Context context){
        ARouter.getInstance()
                .build("/my/feedback/FeedbackActivity")
                .navigation(context);
    }


    public static void openMyAttendanceActivity(Context context){
        ARouter.getInstance()
                .build("/my/myattendance/MyAttendanceActivity")
                .navigation(context);
    }

    public static void openMakeExamActivity(Context context){
        ARouter.getInstance()
                .build("/my/makeexam/MakeExamActivity")
                .navigation(context);
    }


    public static void openMyAdmissionCardActivity(Context context){
        ARouter.getInstance()
                .build("/my/myadmissioncard/MyAdmissionCardActivity")
                .navigation(context);
    }

    public static void openMyCertificateActivity(Context context){
        ARouter.getInstance()
                .build("/my/mycertificate/MyCertificateActivity")
                .navigation(context);
    }

    public static void openMyOrderActivity(Context context){
        ARouter.getInstance()
                .build("/my/myorder/MyOrderActivity")
                .navigation(context);
    }

    public static void openMyMessageActivity(Context context){
        ARouter.getInstance()
                .build("/my/mymessage/MyMessageActivity")
                .navigation(context);
    }

    public static void openVideoTutorialActivity(Context context){
        ARouter.getInstance()
                .build("/my/videotutorial/VideoTutorialActivity")
                .navigation(context);
    }

    /**
     * The id is sent under the camel-case key examinationId, unlike the snake-case keys used
     * elsewhere, so the receiver must read that exact key.
     */
    public static void openPaperListActivity(Context context,String examinationId){
        ARouter.getInstance()
                .build("/examination/paperList/PaperListActivity")
                .withString("examinationId",examinationId)
                .navigation(context);
    }

    public static void openSearchActivity(Context context){
        ARouter.getInstance()
                .build("/home/SearchActivity")
                .navigation(context);
    }

    public static void openMyStudentCurriculumActivity(Context context){
        ARouter.getInstance()
                .build("/home/MyStudentCurriculumActivity")
                .navigation(context);
    }


    /**
     * curriculumId is sent under the key curriculum_id.
     */
    public static void openCurriculumDetailActivity(Context context,String curriculumId){
        ARouter.getInstance()
                .build("/home/CurriculumDetailActivity")
                .withString("curriculum_id",curriculumId)
                .navigation(context);
    }

    /**
     * Uses the same examinationId key as the paper list screen.
     */
    public static void openExaminationSupplementaryActivity(Context context,String examinationId){
        ARouter.getInstance().build("/examination/examinationsupplementary/ExaminationSupplementaryActivity")
                .withString("examinationId",examinationId)
                .navigation(context);
    }

    /**
     * The parameters arrive as teach_time then clockId, but the extras are keyed clock_id and
     * teach_time. Both are Strings, so arguments swapped at a call site would not show up at
     * compile time.
     */
    public static void openClockSupplementaryActivity(Context context,String teach_time,String clockId){
        ARouter.getInstance().build("/train/clock/ClockSupplementaryActivity")
                .withString("clock_id",clockId)
                .withString("teach_time",teach_time)
                .navigation(context);
    }


    /**
     * orderId is sent under the key order_id.
     */
    public static void openOrderDetailActivity(Context context,String orderId){
        ARouter.getInstance().build("/my/orderDetail/OrderDetailActivity")
                .withString("order_id",orderId)
                .navigation(context);
    }

    /**
     * update_type is passed through unchanged, and the screen is started for result with code 200.
     */
    public static void openUpdataInfoActivity(Activity context,String update_type){
        ARouter.getInstance().build("/my/updateInfo/UpdateInfoActivity")
                .withString("update_type",update_type)
                .navigation(context,200);
    }

    //消息详情
    public static void openMessageDetailActivity(Activity context, MessageBean messageBean){
        // The bean is serialized to JSON with a new Gson and sent as the string extra
        // message_detail; the receiver must parse it back into MessageBean with matching field
        // names.
        ARouter.getInstance().build("/my/messageDetail/MessageDetailActivity")
                .withString("message_detail",new Gson().toJson(messageBean))
                .navigation(context);
    }

    /**
     * Same JSON handoff, under the key examine_detail, started for result with code 200.
     */
    public static void openExamineDetailActivity(Activity context,ExaminationHistoryBean examinationHistoryBean){
        ARouter.getInstance()
                .build("/examination/ExamineDetailActivity")
                .withString("examine_detail",new Gson().toJson(examinationHistoryBean))
                .navigation(context,200);
    }

    /**
     * Also uses the key examine_detail, here carrying a ClockSupplementaryBean as JSON, with
     * request code 200.
     */
    public static void openClockDetailActivity(Activity context,ClockSupplementaryBean clockSupplementaryBean){
        ARouter.getInstance()
                .build("/train/ClockDetailActivity")
                .withString("examine_detail",new Gson().toJson(clockSupplementaryBean))
                .navigation(context,200);
    }

    public static void openSettingActivity(Activity context){
        ARouter.getInstance().build("/my/setting/SettingActivity")
                .navigation(context);
    }

    /**
     * video_url is sent as-is under the key video_url.
     */
    public static void openVideoPlayerActivity(Activity context,String video_url){
        ARouter.getInstance().build("/my/VideoPlayerActivity")
                .withString("video_url",video_url)
                .navigation(context);
    }
    public static void openClockInActivity(Activity context,String clockId,String periodNo){
        // clockId and periodNo are sent as the string extras clock_id and period_no.
        ARouter.getInstance().build("/clock/clockIn/ClockInActivity").withString("clock_id",clockId).withString("period_no", periodNo)
                .navigation(context);
    }
}
