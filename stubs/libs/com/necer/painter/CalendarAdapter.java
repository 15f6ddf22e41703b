package com.necer.painter;

import android.content.Context;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Stand-in for NCalendar's CalendarAdapter (not served by any registry here): makes and binds the
 * view of one day cell. totalCheckedDateList holds the selected dates.
 */
public abstract class CalendarAdapter {
    public abstract View getCalendarItemView(Context context);

    /** Today, shown in its own month or week. */
    public abstract void onBindToadyView(View view, LocalDate localDate, List<LocalDate> totalCheckedDateList);

    public abstract void onBindCurrentMonthOrWeekView(View view, LocalDate localDate, List<LocalDate> totalCheckedDateList);

    /** A day of the previous or next month that fills the month grid. */
    public abstract void onBindLastOrNextMonthView(View view, LocalDate localDate, List<LocalDate> totalCheckedDateList);
}
