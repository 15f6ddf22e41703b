/*
 * Formats display text: video durations through DateTimeUtils and prices with a smaller fractional
 * part.
 */
package com.android.xinlijiankang.common.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

public class ToolsUtil {
    private static ToolsUtil toolsUtil;

    private ToolsUtil() {
    }

    /**
     * The context is not used; the single shared instance holds no state.
     */
    public static ToolsUtil getInstance(Context context) {
        if (toolsUtil == null) {
            toolsUtil = new ToolsUtil();
        }
        return toolsUtil;
    }

    /**
     * 秒数转时长文字，同 DateTimeUtils.formatVideoTime
     */
    public String timeConversion(int seconds) {
        return DateTimeUtils.formatVideoTime(seconds);
    }

    /**
     * 价格的小数部分（从小数点起）缩小显示，例如 199.00 中的 .00；null 显示为空
     */
    public static CharSequence changTVsize(String price) {
        if (price == null) {
            return "";
        }
        SpannableString text = new SpannableString(price);
        // Only the first '.' counts: for "199.00" it is at index 3, so the span covers 3 to 6, and
        // a price without a point stays full size.
        int point = price.indexOf('.');
        if (point >= 0) {
            text.setSpan(new RelativeSizeSpan(0.7f), point, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
