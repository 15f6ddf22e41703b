/*
 * Modal dialog showing the agreement text with three clickable spans that open a web page through
 * RouterHelper, and three tappable views that each close it. The layout and spans are built once
 * in onCreate. show() then sizes the window and blocks closing by back press or outside touch.
 * Only the cvAgreementLeft view reports back, through OnClickCallBack.clickCallBack, and only when
 * a callback was passed to the constructor.
 */
package com.android.xinlijiankang.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.android.xinlijiankang.App;
import com.android.xinlijiankang.R;
import com.android.xinlijiankang.common.utils.RouterHelper;
import com.android.xinlijiankang.common.view.CustomLinkMovementMethod;

public class AgreementDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private LinearLayout llAgreementRight;
    private CardView cvAgreementLeft;
    private TextView tvAgreementContent, tvPrivacyAgreement;
    /**
     * Only the first constructor sets this; dialogs built with the others have no callback, and
     * onClick skips the call.
     */
    private OnClickCallBack callBack;

    public AgreementDialog(Context context, OnClickCallBack callBack) {
        super(context, R.style.dialog);
        this.context = context;
        this.callBack = callBack;
     }

    public AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected AgreementDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    /**
     * Views are inflated here, during the first show(), not in the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLayout();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Width is the display width minus 200 pixels, e.g. 1080 gives 880.
        params.width = getWindow().getWindowManager().getDefaultDisplay().getWidth()-200;
        getWindow().setAttributes(params);
        // Neither a back press nor an outside touch closes it, so the user must tap one of the
        // registered views.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void showLayout() {
        View view = LayoutInflater.from(context).inflate(R.layout.agreement_dialog, null);
        setContentView(view);
        tvAgreementContent = view.findViewById(R.id.tvAgreementContent);
        llAgreementRight = view.findViewById(R.id.llAgreementRight);
        tvPrivacyAgreement = view.findViewById(R.id.tvPrivacyAgreement);
        cvAgreementLeft = view.findViewById(R.id.cvAgreementLeft);

        cvAgreementLeft.setOnClickListener(this);
        llAgreementRight.setOnClickListener(this);
        tvPrivacyAgreement.setOnClickListener(this);
        // Span positions below are fixed character offsets into this text, so any edit to it means
        // recomputing them.
        String tempTitle = "尊敬的用户，感谢您选择并使用青禾园，青禾园致力于打造领先的互联网学习平台。为了更好的保护您的个人信息安全，请您充分了解在注册使用过程中我们可能收集，使用或共享您个人信息的情况。为您提供下载学习资料，和存储个人信息，需要获取存储权限；为您提供学习社区和聊天群的交流发布功能，需要获取您的图片，录音，通讯录，手机设备信息等；为您提供上课提醒功能，需要获取系统通知提醒权限；我们将在您首次下载APP或者具体使用到上述所列功能时以弹窗的形式提前向您提示，您可以依据您的需要进行选择。具体详见《隐私政策》。青禾园将严格保护您的个人信息，确保信息安全。我们根据相关法律指定了《青禾园服务协议》和《隐私政策》，您在点击同意下列协议前，请务必仔细阅读，并充分理解协议条款内容";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tempTitle);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens a web page with an empty string and 0; the third span passes the same
                // arguments, the second passes 1.
                RouterHelper.openWebActivity(context, "", 0);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the underline and colors the linked text with color_196DFF; the other two
                // spans style themselves the same way.
                ds.setUnderlineText(false);
                ds.setColor(App.getApp().getResources().getColor(R.color.color_196DFF));
            }
        };
        // Offsets are start-inclusive, end-exclusive indices into tempTitle; setSpan throws
        // IndexOutOfBoundsException if one passes the text length.
        spannableString.setSpan(clickableSpan, 241, 247, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouterHelper.openWebActivity(context, "", 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(App.getApp().getResources().getColor(R.color.color_196DFF));
            }
        };
        spannableString.setSpan(clickableSpan2, 281, 290, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreementContent.setText(spannableString);


        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouterHelper.openWebActivity(context,"",0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(App.getApp().getResources().getColor(R.color.color_196DFF));
            }
        };
        spannableString.setSpan(clickableSpan3, 291, 297, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Set again after the third span is added so the text view shows all three spans.
        tvAgreementContent.setText(spannableString);
        // Without a movement method a TextView does not route taps to ClickableSpans.
        tvAgreementContent.setMovementMethod(CustomLinkMovementMethod.getInstance());



    }

    /**
     * Each registered view closes the dialog first; only cvAgreementLeft then calls the callback,
     * and the other two views just close it.
     */
    @Override
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.cvAgreementLeft) {
            if (callBack!=null){
                callBack.clickCallBack();
            }
        }
    }

    /**
     * clickCallBack fires on the cvAgreementLeft tap.
     */
    public  interface OnClickCallBack{
         void clickCallBack();
         void callBackUrl();
    }
}
