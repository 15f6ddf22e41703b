/*
 * Converts between date strings, epoch milliseconds and clock or duration text, using a Chinese
 * locale for every format.
 */
package com.android.xinlijiankang.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    private DateTimeUtils() {
    }

    /**
     * 时间字符串转毫秒；为null或格式不符时返回0
     */
    public static long stringToLong(String time, String pattern) {
        if (time == null) {
            return 0;
        }
        try {
            // A new formatter per call, since SimpleDateFormat keeps state while parsing; the
            // string is read in the default time zone, and an invalid pattern throws
            // IllegalArgumentException, which is not caught here.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 时间字符串转Date；为null或格式不符时为1970-01-01 00:00:00 UTC
     */
    public static Date stringToDate(String time, String pattern) {
        return new Date(stringToLong(time, pattern));
    }

    /**
     * 毫秒转“时:分”，例如 08:30
     */
    public static String getHourBranch(long time) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * 秒数转时长，例如 75 为 01:15，3675 为 01:01:15
     */
    public static String formatVideoTime(int seconds) {
        // Hours are not capped: 360000 seconds gives 100:00:00.
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }
}
