/*
 * Drives a TextView through a countdown. On each tick it is greyed out, disabled and shows the
 * whole seconds left. On finish it is re-enabled, recoloured with color_F59F1D and given the
 * resend text, so it can be tapped again.
 */
package com.android.xinlijiankang.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.android.xinlijiankang.App;
import com.android.xinlijiankang.R;

public class MyCountDownTimer extends CountDownTimer {

    private TextView get_code;
    private TextView mSecond;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView get_code, TextView mSecond) {
        super(millisInFuture, countDownInterval);
        this.get_code = get_code;
        this.mSecond = mSecond;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        get_code.setTextColor( App.getApp().getResources().getColor(R.color.color_999999));
        get_code.setEnabled(false);
        // Integer division truncates the remaining time: 59,400 ms left shows 59S.
        get_code.setText((millisUntilFinished / 1000) + "S");

    }

    @Override
    public void onFinish() {
        get_code.setTextColor( App.getApp().getResources().getColor(R.color.color_F59F1D));
        get_code.setEnabled(true);
        get_code.setText("重新发送");
    }
}
