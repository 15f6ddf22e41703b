/*
 * Wraps one inflated answer-option row. The constructor finds the row's container and label, shows
 * the option text from the QuestionBean, and sends taps on the container to OnOptionClick without
 * any position or option data. The owner decides which option counts as chosen and calls
 * setQuestionBackground to repaint the label. A checked option gets white text on one of two
 * backgrounds, picked by isRealOption; an unchecked one gets dark text on the white background.
 */
package com.android.xinlijiankang.model.home.curriculumdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.xinlijiankang.App;
import com.android.xinlijiankang.R;
import com.android.xinlijiankang.data.reponse.QuestionBean;

public class QuestionItemView implements View.OnClickListener {

    private LinearLayout llQuestionItem;
    private TextView     tvQuestionName;
    private View         view;
    private OnOptionClick optionClick;
    /**
     * Public so the owner can read which option this row stands for when the argument-less click
     * arrives.
     */
    public  QuestionBean  questionBean;

    public QuestionItemView(View view, QuestionBean questionBean, OnOptionClick optionClick) {
        this.view = view;
        this.optionClick = optionClick;
        this.questionBean = questionBean;
        // Must run after the fields are assigned, because initView reads both view and
        // questionBean.
        initView();
    }

    private void initView() {
        {
            llQuestionItem = view.findViewById(R.id.llQuestionItem);
            tvQuestionName = view.findViewById(R.id.tvQuestionName);
            tvQuestionName.setText(questionBean.getQueOption());
            llQuestionItem.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llQuestionItem:
                // The callback takes no argument, so each owner has to know which row instance it
                // wired this listener to.
                optionClick.clickPostion();
                break;
        }
    }

    public void setQuestionBackground(boolean isCheck) {
        if (isCheck) {
            tvQuestionName.setTextColor(App.getApp().getResources().getColor(R.color.white));
            if (questionBean.isRealOption()) {
                tvQuestionName.setBackground(App.getApp().getResources().getDrawable(R.drawable.bg_196dff_radiu_100));
            } else {
                tvQuestionName.setBackground(App.getApp().getResources().getDrawable(R.drawable.bg_button_ff4436_gradient));
            }
        } else {
            tvQuestionName.setTextColor(App.getApp().getResources().getColor(R.color.color_333333));
            tvQuestionName.setBackground(App.getApp().getResources().getDrawable(R.drawable.bg_button_white_gradient));
        }

    }

    public interface OnOptionClick {
        void clickPostion();
    }
}
