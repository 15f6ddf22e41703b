/*
 * Dialog that shows one quiz question with its options and, on the first option tapped, marks it,
 * shows a correct or wrong icon and reveals the answer analysis. showLayout binds the views during
 * onCreate. setQuestionData then parses the option JSON with Gson and builds one QuestionItemView
 * per option, each wired to setQuestionBackground with its index. The shared isClick flag makes
 * only the first pick count.
 */
package com.android.xinlijiankang.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.xinlijiankang.R;
import com.android.xinlijiankang.data.reponse.CourseOutlineVideoQueResList;
import com.android.xinlijiankang.data.reponse.QuestionBean;
import com.android.xinlijiankang.model.home.curriculumdetail.QuestionItemView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试页面答案提示
 */
public class AnswerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tvAnswerTitle, tvAnswerAnalysis;
    private LinearLayout llAnswerOptionAnswer, llAnswerAnalysis;
    /**
     * Kept in the same order as questionBeanList, so an option's index finds its view.
     */
    private List<QuestionItemView> questionItemViews = new ArrayList<>();
    private List<QuestionBean> questionBeanList = new ArrayList<>();
    private CourseOutlineVideoQueResList questionData;
    /**
     * Set on the first pick and never cleared, so later taps are ignored.
     */
    private boolean isClick;
    private boolean isCorrect;
    private ImageView ivAnswerClose, ivAnswerStatus;

    public AnswerDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public AnswerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected AnswerDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Uses views bound in onCreate, so the dialog must already be created, e.g. shown, before this
     * is called.
     */
    public void setQuestionData(CourseOutlineVideoQueResList questionData) {
        // Null data or empty options closes the dialog instead of showing an empty question.
        if (questionData == null || TextUtils.isEmpty(questionData.getQueOptions())) {
            dismiss();
            return;
        }
        this.questionData = questionData;
        questionBeanList.clear();
        Gson gson = new Gson();
        // Options arrive as a JSON array; malformed JSON makes Gson throw JsonSyntaxException.
        questionBeanList = gson.fromJson(questionData.getQueOptions(), new TypeToken<List<QuestionBean>>() {
        }.getType());
        tvAnswerTitle.setText(questionData.getQueName());
        for (int i = 0; i < questionBeanList.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.question_item, null);
            llAnswerOptionAnswer.addView(view);
            // Copied to a final local so the lambda can capture this option's index.
            int finalI = i;
            QuestionItemView questionItemView = new QuestionItemView(view, questionBeanList.get(i), () -> setQuestionBackground(finalI));
            questionItemViews.add(questionItemView);
        }
    }

    /**
     * E.g. tapping the third option passes 2: that view is highlighted, its isRealOption picks the
     * icon, and the analysis text appears.
     */
    private void setQuestionBackground(int position) {
        if (isClick) {
            return;
        }
        isClick = true;
        questionItemViews.get(position).setQuestionBackground(true);
        isCorrect = questionItemViews.get(position).questionBean.isRealOption();

        if (isCorrect) {
            ivAnswerStatus.setImageResource(R.mipmap.icon_answer_correct);
        } else {
            ivAnswerStatus.setImageResource(R.mipmap.icon_answer_error);
        }
        llAnswerAnalysis.setVisibility(View.VISIBLE);
        tvAnswerAnalysis.setText(questionData.getQueAnswerParse());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLayout();

    }

    /**
     * Same width rule as the other dialogs, display width minus 200 pixels, but here a back press
     * or an outside touch closes it.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - 200;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void showLayout() {
        View view = LayoutInflater.from(context).inflate(R.layout.answer_dialog, null);
        setContentView(view);
        tvAnswerTitle = view.findViewById(R.id.tvAnswerTitle);
        tvAnswerAnalysis = view.findViewById(R.id.tvAnswerAnalysis);
        llAnswerOptionAnswer = view.findViewById(R.id.llAnswerOptionAnswer);
        llAnswerAnalysis = view.findViewById(R.id.llAnswerAnalysis);
        ivAnswerStatus = view.findViewById(R.id.ivAnswerStatus);
        ivAnswerClose = view.findViewById(R.id.ivAnswerClose);
        ivAnswerClose.setOnClickListener(this);

    }

    /**
     * Only the close icon is registered here; option taps go through QuestionItemView instead.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivAnswerClose) {
            dismiss();
        }
    }
}
