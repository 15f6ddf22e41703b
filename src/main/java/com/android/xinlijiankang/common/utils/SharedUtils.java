/*
 * Keeps the app's login state, agreement flags, tokens, cached user and enum JSON, and search
 * history in one private SharedPreferences file. Static and instance methods alike read and write
 * through sp(), so they share the same keys and file; every write uses apply(). logOut clears only
 * the session keys and resets UserInfoHelper together.
 */
package com.android.xinlijiankang.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.xinlijiankang.App;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SharedPreferences存储。登录状态、token、用户信息等为静态方法（使用App），搜索历史通过getInstance(context)。
 */
public class SharedUtils {
    /**
     * Renaming the file or any key makes values saved under the old name unreachable.
     */
    private static final String FILE_NAME = "xinlijiankang_share";
    private static final String LOGIN_STATUS = "login_status";
    private static final String AGREEMENT = "agreement";
    private static final String FIRST_AGREEMENT = "first_agreement";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String USER_INFO = "user_info";
    private static final String EMUM_INFO = "emum_info";
    private static final String SEARCH_HISTORY = "search_history";
    /**
     * At most this many search terms are kept, newest first.
     */
    private static final int HISTORY_MAX = 10;

    /**
     * Holds no state; getInstance ignores its context, and the instance methods use App just like
     * the static ones.
     */
    private static SharedUtils instance;

    private SharedUtils() {
    }

    public static synchronized SharedUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SharedUtils();
        }
        return instance;
    }

    /** Always the running application's preferences. */
    private static SharedPreferences sp() {
        // The platform caches SharedPreferences per file name, so calling this on every access
        // does not reread the file.
        return App.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getLoginStatus() {
        return sp().getBoolean(LOGIN_STATUS, false);
    }

    public static void setLoginStatus(boolean loginStatus) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // following read already sees the change.
        sp().edit().putBoolean(LOGIN_STATUS, loginStatus).apply();
    }

    /**
     * 是否同意了用户协议（登录页的勾选）
     */
    public static boolean isAgreement() {
        return sp().getBoolean(AGREEMENT, false);
    }

    public static void setAgreement(boolean agreement) {
        sp().edit().putBoolean(AGREEMENT, agreement).apply();
    }

    /**
     * 首次启动的隐私政策弹框是否已同意
     */
    public static boolean getFirstAgreement() {
        return sp().getBoolean(FIRST_AGREEMENT, false);
    }

    public static void setFirstAgreement(boolean firstAgreement) {
        sp().edit().putBoolean(FIRST_AGREEMENT, firstAgreement).apply();
    }

    /**
     * "" when none is stored, never null.
     */
    public static String getAccessToken() {
        return sp().getString(ACCESS_TOKEN, "");
    }

    /**
     * A null token removes the stored one.
     */
    public static void setAccessToken(String accessToken) {
        sp().edit().putString(ACCESS_TOKEN, accessToken).apply();
    }

    /**
     * "" when none is stored, never null.
     */
    public static String getRefreshToken() {
        return sp().getString(REFRESH_TOKEN, "");
    }

    public static void setRefreshToken(String refreshToken) {
        sp().edit().putString(REFRESH_TOKEN, refreshToken).apply();
    }

    /**
     * 用户信息json，没有时为null
     */
    public static String getUserInfo() {
        return sp().getString(USER_INFO, null);
    }

    public static void setUserInfo(String userInfo) {
        sp().edit().putString(USER_INFO, userInfo).apply();
    }

    /**
     * 枚举信息json，没有时为null
     */
    public static String getEmumInfo() {
        return sp().getString(EMUM_INFO, null);
    }

    public static void setEmumInfo(String emumInfo) {
        sp().edit().putString(EMUM_INFO, emumInfo).apply();
    }

    /**
     * 退出登录：清除登录状态、用户信息（连同UserInfoHelper的缓存）和token。隐私政策、协议勾选、枚举和搜索历史保留。
     */
    public static void logOut() {
        // One editor, so all four removals are applied together.
        sp().edit()
                .remove(LOGIN_STATUS)
                .remove(USER_INFO)
                .remove(ACCESS_TOKEN)
                .remove(REFRESH_TOKEN)
                .apply();
        UserInfoHelper.Companion.get().fromJson(null);
    }

    /**
     * 搜索历史，最近的在前；没有时为空数组
     */
    public String[] getHistoryList() {
        return new Gson().fromJson(sp().getString(SEARCH_HISTORY, "[]"), String[].class);
    }

    /**
     * Puts the term first, dropping an earlier copy of it and anything past HISTORY_MAX.
     */
    public void save(String term) {
        // Arrays.asList is fixed-size, so it is copied into an ArrayList before remove and add.
        List<String> list = new ArrayList<>(Arrays.asList(getHistoryList()));
        // Example: history [a, b, c] and term b gives [b, a, c]; remove drops only the first equal
        // entry.
        list.remove(term);
        list.add(0, term);
        // With ten stored and a new term the list reaches eleven, and the oldest, last entry is
        // cut off.
        if (list.size() > HISTORY_MAX) {
            list = list.subList(0, HISTORY_MAX);
        }
        sp().edit().putString(SEARCH_HISTORY, new Gson().toJson(list)).apply();
    }

    public void cleanHistory() {
        // Afterwards getHistoryList falls back to "[]" and returns an empty array.
        sp().edit().remove(SEARCH_HISTORY).apply();
    }
}
