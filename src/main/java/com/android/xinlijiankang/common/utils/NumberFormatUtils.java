/*
 * Spells a non-negative int of one to four digits in Chinese numerals. intToChinese writes the
 * leading digit through getChinese and its place unit through getUnitChinese, and stops there when
 * every lower digit is zero. Otherwise it appends the lower digits by a case on the digit count,
 * recursing once for a four-digit number whose hundreds digit is non-zero.
 */
package com.android.xinlijiankang.common.utils;

import android.text.SpannableStringBuilder;

public class NumberFormatUtils {

    /**
     * 阿拉伯数字转成中文
     */
    public static String intToChinese(int number) {
        // The digit count comes from the decimal string, so length picks both the unit and the
        // branch below.
        String num = String.valueOf(number);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int length = num.length();

        if (length > 1) {
            // Passing length as point silences a leading 1 only for two digits, so 15 starts as 十
            // rather than 一十; 300 appends 三 and 百 and then returns at the next check.
            ssb.append(getChinese(number / (int) Math.pow(10, length - 1), length)).append(getUnitChinese(length));
            if (number % (int) Math.pow(10, length - 1) == 0) {
                return ssb.toString();
            }
        }
        if (length == 1) {
            ssb.append(getChinese(number, 1));
        }
        if (length == 2) {
            ssb.append(getChinese(number % 10, 0));
        }
        if (length == 3) {
            // A zero tens digit becomes 零 plus the units digit, so 105 gives 一百零五, while 115 gives
            // 一百一十五 because point 3 keeps the 一.
            if (number % 100 < 10) {
                ssb.append("零").append(getChinese(number % 100, 3));
            } else {
                ssb.append(getChinese(number % 100 / 10, 3)).append("十").append(getChinese(number % 10, 0));
            }
        }
        // With four digits, 1005 gives 一千零五 and 1015 gives 一千零一十五, while 1234 recurses on 234 to
        // give 一千二百三十四.
        if (length == 4) {
            if (number % 1000 < 10) {
                ssb.append("零").append(getChinese(number % 1000, 3));
            } else if (number % 1000 < 100) {
                ssb.append("零").append(getChinese(number % 1000 / 10, 3)).append("十").append(getChinese(number % 10, 0));
            } else {
                ssb.append(intToChinese(number % 1000));
            }
        }

        return ssb.toString();
    }

    /**
     * 根据位数获取数字
     */
    public static String getChinese(int number, int point) {
        String chinese = "";
        // Any value outside 0 to 9 falls through every case and returns the empty string.
        switch (number) {
            // Zero is written only when point is 1, which means the single-digit number 0; in any
            // other place it adds nothing.
            case 0:
                if (point == 1) {
                    chinese = "零";
                }
                break;
            case 1:
                // Point 2 is the tens digit of a two-digit number, where a 1 is left unsaid before
                // 十.
                if (point == 2) {
                    chinese = "";
                } else {
                    chinese = "一";
                }
                break;
            case 2:
                chinese = "二";
                break;
            case 3:
                chinese = "三";
                break;
            case 4:
                chinese = "四";
                break;
            case 5:
                chinese = "五";
                break;
            case 6:
                chinese = "六";
                break;
            case 7:
                chinese = "七";
                break;
            case 8:
                chinese = "八";
                break;
            case 9:
                chinese = "九";
                break;
        }
        return chinese;
    }

    /**
     * 给数字其单位
     */
    public static String getUnitChinese(int number) {
        // Maps a digit count to the unit of the leading digit; any count other than 2, 3 or 4,
        // including 1, gives an empty string.
        String chineseUnit = "";
        switch (number) {

            case 2:
                chineseUnit = "十";
                break;
            case 3:
                chineseUnit = "百";
                break;
            case 4:
                chineseUnit = "千";
                break;
        }
        return chineseUnit;
    }

}
