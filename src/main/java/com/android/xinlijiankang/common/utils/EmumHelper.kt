/*
 * Keeps one shared EmumBeans in memory and stores it as Gson JSON through SharedUtils. getEmumInfo
 * loads the stored JSON lazily the first time the cache is empty. getCurrentEmumInfo looks up a
 * single named list in that data, and resetEmumInfo updates storage and memory together.
 */
package com.android.xinlijiankang.common.utils

import com.android.xinlijiankang.common.response.EmumBeans
import com.google.gson.Gson

class EmumHelper private constructor() {

    private var emumInfo: EmumBeans? = null

    /**
     * 对象转json字符串
     */
    fun toJson(emumInfo: EmumBeans?): String {
        val gson = Gson()
        return gson.toJson(emumInfo)
    }

    /**
     * json串逆向对象
     */
    fun fromJson(jsonString: String?): EmumBeans? {
        val gson = Gson()
        // Besides returning the parsed object, this call replaces the cached emumInfo.
        emumInfo = gson.fromJson(jsonString, EmumBeans::class.java)
        return this.emumInfo
    }

    fun getEmumInfo(): EmumBeans? {
        if (emumInfo == null) {
            if (!SharedUtils.getEmumInfo().isNullOrEmpty()) {
                emumInfo = fromJson(SharedUtils.getEmumInfo())
            }
        }
        return emumInfo
    }

    fun getCurrentEmumInfo(emumString:String): List<com.android.xinlijiankang.common.response.Enum> {
        if (emumInfo==null){
            getEmumInfo()
        }
        val emumBeans = emumInfo?.emumBeans
        // An empty list comes back when nothing is cached or stored, when the cached data has no
        // entries, or when the requested name is empty.
        if (emumBeans.isNullOrEmpty()||emumInfo==null||emumString.isEmpty()){
            return emptyList()
        }
        if (emumBeans!=null) {
            for (emumBean in emumBeans) {
                // The first entry whose enumName matches wins, so later duplicates are ignored. A
                // match with a null enumList yields an empty list.
                if (emumString==emumBean.enumName)
                    return emumBean.enumList?:emptyList()
            }
        }
        return emptyList()
    }

    fun resetEmumInfo(emumInfo: EmumBeans?) {
        SharedUtils.setEmumInfo(toJson(emumInfo))
        this.emumInfo = emumInfo
    }

    /**
     * The holder object creates the single instance the first time get() touches it.
     */
    private object Inner {
        val emumHelper = EmumHelper()
    }

    companion object {
        fun get(): EmumHelper = Inner.emumHelper
    }

}
