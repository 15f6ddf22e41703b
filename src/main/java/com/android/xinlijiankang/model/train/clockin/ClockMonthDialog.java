/*
 * Shows a drop-down popup listing the twelve months and reports the chosen one, numbered 1 to 12,
 * through ClickCallBack. The constructor inflates the layout, configures the popup, builds the
 * month labels and hands them to MonthAdapter, whose row callback forwards the month and closes
 * the popup. showPopupWindow toggles between showing below an anchor view and dismissing.
 */
package com.android.xinlijiankang.model.train.clockin;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.xinlijiankang.R;
import com.android.xinlijiankang.model.my.attendance.MonthAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClockMonthDialog extends PopupWindow implements View.OnClickListener {

    private Context context;
    private ClickCallBack callBack;
    private List<String> monthList = new ArrayList<>();
    private ListView lvMyAttendance;

    public ClockMonthDialog(Context context, ClickCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.clock_month_dialog, null);
        // Measured before display so the content's measured width and height are available.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        setContentView(contentView);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable so a touch outside the popup can dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(0x80000000);
        setBackgroundDrawable(dw);

        monthList.add("1月");
        monthList.add("2月");
        monthList.add("3月");
        monthList.add("4月");
        monthList.add("5月");
        monthList.add("6月");
        monthList.add("7月");
        monthList.add("8月");
        monthList.add("9月");
        monthList.add("10月");
        monthList.add("11月");
        monthList.add("12月");
        // Adapter positions start at zero, so the third row, position 2, reports month 3; the
        // popup closes even when no callback is set.
        MonthAdapter mAdapter = new MonthAdapter(context, monthList, position -> {
            if (callBack != null) {
                callBack.onClick(position + 1);
            }
            dismiss();
        });
        lvMyAttendance = (ListView) contentView.findViewById(R.id.lvMyAttendance);
        lvMyAttendance.setAdapter(mAdapter);
    }

    public void showPopupWindow(View parent) {
        // Calling this while the popup is showing closes it, so one button can toggle it.
        if (!isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }


    /**
     * Receives the month as a number from 1 to 12.
     */
    public interface ClickCallBack {
        void onClick(int month);
    }
}
