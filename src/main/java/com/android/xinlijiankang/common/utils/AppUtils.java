package com.android.xinlijiankang.common.utils;

import java.util.regex.Pattern;

public class AppUtils {
    /**
     * A mainland mobile number: 11 digits, starting with 1 and a second digit of 3-9.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private AppUtils() {
    }

    /**
     * 是否为手机号
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
