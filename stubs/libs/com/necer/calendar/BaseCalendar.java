package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarAdapter;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;
import com.necer.utils.CalendarUtil;

import org.joda.time.LocalDate;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for NCalendar's calendars (not served by any registry here): only the members this app
 * calls (on Miui9Calendar). A grid of day cells, Sunday first, for the selected date's month
 * (MONTH) or week (WEEK). Starts on today; tapping a day selects it, toNextPager/toLastPager move
 * the selected date a month (day clamped to the month's end) or a week on, and the first show and
 * each change reach the OnCalendarChangedListener. Cells come from the calendar's own
 * CalendarAdapter (the app installs none): the day over its lunar text, or over the text its
 * InnerPainter holds for that day.
 */
public abstract class BaseCalendar extends LinearLayout {
    private final InnerPainter painter = new InnerPainter(this);
    private final CalendarAdapter adapter = new DayAdapter();
    private OnCalendarChangedListener listener;
    private CalendarState calendarState = CalendarState.MONTH;
    private LocalDate selected = new LocalDate();

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        showGrid();
        post(() -> notifyChanged(DateChangeBehavior.INITIALIZE));
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }

    public CalendarPainter getCalendarPainter() {
        return painter;
    }

    /** Draws the cells again, as after a change of the painter's texts. */
    public void notifyCalendar() {
        showGrid();
    }

    public CalendarState getCalendarState() {
        return calendarState;
    }

    public void toMonth() {
        calendarState = CalendarState.MONTH;
        showGrid();
    }

    public void toWeek() {
        calendarState = CalendarState.WEEK;
        showGrid();
    }

    public void toNextPager() {
        select(calendarState == CalendarState.MONTH ? selected.plusMonths(1) : selected.plusWeeks(1), DateChangeBehavior.PAGE);
    }

    public void toLastPager() {
        select(calendarState == CalendarState.MONTH ? selected.minusMonths(1) : selected.minusWeeks(1), DateChangeBehavior.PAGE);
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        selected = date;
        showGrid();
        notifyChanged(behavior);
    }

    private void notifyChanged(DateChangeBehavior behavior) {
        if (listener != null) {
            listener.onCalendarChange(this, selected.getYear(), selected.getMonthOfYear(), selected, behavior);
        }
    }

    /** Rebuilds the rows of cells around the selected date. */
    private void showGrid() {
        removeAllViews();
        boolean month = calendarState == CalendarState.MONTH;
        LocalDate first = month ? selected.withDayOfMonth(1) : selected;
        LocalDate day = first.minusDays(first.getDayOfWeek() % 7);
        LocalDate last = month ? selected.dayOfMonth().withMaximumValue() : day.plusDays(6);
        List<LocalDate> checked = Collections.singletonList(selected);
        LocalDate today = new LocalDate();
        while (!day.isAfter(last)) {
            LinearLayout row = new LinearLayout(getContext());
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                LocalDate date = day;
                View cell = adapter.getCalendarItemView(getContext());
                boolean inPage = !month || date.getMonthOfYear() == selected.getMonthOfYear();
                if (inPage && date.equals(today)) {
                    adapter.onBindToadyView(cell, date, checked);
                } else if (inPage) {
                    adapter.onBindCurrentMonthOrWeekView(cell, date, checked);
                } else {
                    adapter.onBindLastOrNextMonthView(cell, date, checked);
                }
                cell.setOnClickListener(v -> select(date, DateChangeBehavior.CLICK));
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    /** Day of month over its lunar text; today in red, other months in grey, the selected day shaded. */
    private class DayAdapter extends CalendarAdapter {
        @Override
        public View getCalendarItemView(Context context) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 12, 0, 12);
            return view;
        }

        @Override
        public void onBindToadyView(View view, LocalDate localDate, List<LocalDate> totalCheckedDateList) {
            bind(view, localDate, totalCheckedDateList, Color.RED);
        }

        @Override
        public void onBindCurrentMonthOrWeekView(View view, LocalDate localDate, List<LocalDate> totalCheckedDateList) {
            bind(view, localDate, totalCheckedDateList, Color.BLACK);
        }

        @Override
        public void onBindLastOrNextMonthView(View view, LocalDate localDate, List<LocalDate> totalCheckedDateList) {
            bind(view, localDate, totalCheckedDateList, Color.GRAY);
        }

        private void bind(View view, LocalDate date, List<LocalDate> checked, int color) {
            TextView text = (TextView) view;
            String lunar = painter.getReplaceLunarStr(date);
            text.setText(date.getDayOfMonth() + "\n" + (lunar != null ? lunar : CalendarUtil.getCalendarDate(date).lunar.lunarOnDrawStr));
            text.setTextColor(color);
            text.setBackgroundColor(checked.contains(date) ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }
}
