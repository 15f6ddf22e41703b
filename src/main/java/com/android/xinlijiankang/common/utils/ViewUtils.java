/*
 * Helpers for rounded decimal division and for walking up the view tree.
 */
package com.android.xinlijiankang.common.utils;

import android.view.View;
import android.view.ViewParent;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ViewUtils {
    private ViewUtils() {
    }

    /**
     * 除法，结果保留 scale 位小数（四舍五入），例如 div(83400, 1000, 0) 为 83
     */
    public static double div(double v1, double v2, int scale) {
        // valueOf goes through the double's decimal string, so 0.1 stays exactly 0.1; a zero
        // divisor throws ArithmeticException. Example: div(10, 3, 2) gives 3.33.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 向上查找第一个该类型的父布局，没有时返回null
     */
    public static <T> T findParent(View child, Class<T> type) {
        ViewParent parent = child.getParent();
        // The child's own type is never checked; the search starts at its parent.
        while (parent != null) {
            if (type.isInstance(parent)) {
                return type.cast(parent);
            }
            parent = parent.getParent();
        }
        return null;
    }
}
