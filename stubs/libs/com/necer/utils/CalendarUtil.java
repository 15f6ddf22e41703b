package com.necer.utils;

import android.icu.util.ChineseCalendar;

import org.joda.time.LocalDate;

/**
 * Stand-in for NCalendar's CalendarUtil (not served by any registry here): only the member this app
 * calls. lunarOnDrawStr is the Chinese lunar day (初一 .. 三十), or the lunar month (正月 .. 腊月,
 * 闰 for a leap month) on its first day, computed with android.icu's ChineseCalendar. Festivals and
 * solar terms are not shown.
 */
public final class CalendarUtil {
    private static final String DIGITS = "一二三四五六七八九十";
    private static final String MONTHS = "正二三四五六七八九十冬腊";

    public static CalendarDate getCalendarDate(LocalDate localDate) {
        ChineseCalendar chinese = new ChineseCalendar(localDate.toDate());
        int day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        String text;
        if (day == 1) {
            text = (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
                    + MONTHS.charAt(chinese.get(ChineseCalendar.MONTH)) + "月";
        } else if (day == 20 || day == 30) {
            text = (day == 20 ? "二" : "三") + "十";
        } else {
            text = "" + "初十廿".charAt((day - 1) / 10) + DIGITS.charAt((day - 1) % 10);
        }
        CalendarDate date = new CalendarDate();
        date.lunar.lunarOnDrawStr = text;
        return date;
    }

    public static class CalendarDate {
        public final Lunar lunar = new Lunar();
    }

    public static class Lunar {
        public String lunarOnDrawStr;
    }
}
