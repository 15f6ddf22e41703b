package com.android.xinlijiankang.common.view.swipebacklayout;

import android.app.Activity;
import android.app.ActivityOptions;

import java.lang.reflect.Method;

/**
 * Switches an activity's window between opaque and translucent through the hidden Activity
 * methods, so the activity below shows through while this one is swiped away. The hidden API
 * differs between platform versions; any failure is ignored and the window stays as it was.
 */
public final class Utils {

    private Utils() {
    }

    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable ignored) {
        }
    }

    public static void convertActivityToTranslucent(Activity activity) {
        try {
            Class<?> listener = Class.forName("android.app.Activity$TranslucentConversionListener");
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listener, ActivityOptions.class);
            method.setAccessible(true);
            method.invoke(activity, null, null);
        } catch (Throwable ignored) {
        }
    }
}
