/*
 * Keeps one process-wide copy of the signed-in user's profile in memory, backed by JSON stored
 * through SharedUtils. getUserInfo falls back to the stored JSON while the cache is empty;
 * resetUserInfo saves the login and agreement flags and the JSON, updates the cache, then posts
 * UserInfoEvent.
 */
package com.android.xinlijiankang.common.utils

import com.android.xinlijiankang.common.event.Global
import com.android.xinlijiankang.common.event.eventdata.UserInfoEvent
import com.android.xinlijiankang.common.response.UserInfo
import com.google.gson.Gson

class UserInfoHelper private constructor() {

    companion object {
        fun get(): UserInfoHelper {
            return Inner.userInfoHelper
        }
    }

    private object Inner {
        val userInfoHelper = UserInfoHelper()
    }

    private var userInfo: UserInfo? = null

    fun toJson(userInfo: UserInfo?): String {
        return Gson().toJson(userInfo)
    }

    /**
     * Also overwrites the cached copy, so any parse done here changes what getUserInfo returns
     * next.
     */
    fun fromJson(jsonString: String?): UserInfo? {
        userInfo = Gson().fromJson(jsonString, UserInfo::class.java)
        return userInfo
    }

    fun getUserInfo(): UserInfo? {
        if (userInfo == null) {
            userInfo = fromJson(SharedUtils.getUserInfo())
        }
        return userInfo
    }

    fun resetUserInfo(userInfo: UserInfo?) {
        SharedUtils.setLoginStatus(true)
        SharedUtils.setAgreement(true)
        SharedUtils.setUserInfo(toJson(userInfo))
        this.userInfo = userInfo
        Global.post(UserInfoEvent("user info event"))
    }

}
