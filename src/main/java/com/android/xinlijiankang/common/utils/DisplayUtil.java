/*
 * Passes dp-to-pixel conversion straight to ScreenUtils.dp2px with the same context and value.
 */
package com.android.xinlijiankang.common.utils;

import android.content.Context;

public class DisplayUtil {
    private DisplayUtil() {
    }

    /**
     * dip转px，四舍五入
     */
    public static int dip2px(Context context, float dipValue) {
        return ScreenUtils.dp2px(context, dipValue);
    }
}
