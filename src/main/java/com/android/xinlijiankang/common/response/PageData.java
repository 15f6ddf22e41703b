/*
 * Gson model for one page of a paged response. The JSON records array is mapped onto pageContent,
 * next to the current page number, the page count and the total. A nested Page block carries its
 * own paging fields.
 */
package com.android.xinlijiankang.common.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 一页数据
 *
 */
public class PageData<C> {
    @SerializedName("current")
    public int current;

    @SerializedName("page")
    public Page page;

    @SerializedName("pages")
    public int pages;

    @SerializedName("records")
    public List<C> pageContent;

    @SerializedName("total")
    public int total;

    public static class Page {
        public static final int FIRST_PAGE_NUM = 1;// 从第一页开始
        public static final int DEFAULT_PAGE_SIZE = 40;

        @SerializedName("currentPageNo")
        public int currentPageNo;

        @SerializedName("nextPageNo")
        public int nextPageNo; // 下一页页码

        @SerializedName("newNum")
        public int newNum;

        @SerializedName("rankid")
        public int rankId;

        @SerializedName("sid")
        public String sid;

        @SerializedName("title")
        public String title;

        @SerializedName("total")
        public int total;

        @SerializedName("waitReviewOrdersCount")
        public int waitReviewOrdersCount;

        /**
         * Any next page number below FIRST_PAGE_NUM marks the end. A nextPageNo of 0, which is
         * also the default when the field is missing, means no further page, while 2 means more
         * follow.
         */
        public boolean lastPage() {
            return nextPageNo < FIRST_PAGE_NUM;
        }
    }
}
