/*
 * Binds one month label into an existing view and forwards taps on that label to a listener that
 * receives no arguments.
 */
package com.android.xinlijiankang.model.train.clockin;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.android.xinlijiankang.R;

public class ClockMonthItemView implements View.OnClickListener {
    private View view;
    private OnClickListener listener;
    private String month;
    private TextView tvMonthText;
    private Activity activity;

    public ClockMonthItemView(Activity activity, View view, String month, OnClickListener listener) {
        this.view = view;
        this.listener = listener;
        this.month = month;
        this.activity = activity;
        initView();
    }

    /**
     * The view must contain tvMonthText; otherwise findViewById returns null and setText throws.
     */
    private void initView() {
        tvMonthText = view.findViewById(R.id.tvMonthText);
        tvMonthText.setText(month);
        tvMonthText.setOnClickListener(this);

    }

    public interface OnClickListener {
        void onClick();
    }

    @Override
    public void onClick(View view) {
        // With a null listener a tap does nothing.
        if (null != listener) {
            listener.onClick();
        }
    }
}
