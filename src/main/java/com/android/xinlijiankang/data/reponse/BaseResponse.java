/*
 * Gson fills this envelope from each reply, with T as the call's declared data type. A missing
 * field keeps its default: code stays 0, which ApiHelper reports as a failure, and the others stay
 * null.
 */
package com.android.xinlijiankang.data.reponse;

import com.google.gson.annotations.SerializedName;

/**
 * 接口统一返回体。code 200 为成功；登录接口的令牌在顶层返回，不在 data 里。
 */
public class BaseResponse<T> {
    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private T data;

    /**
     * Read only on the token calls; null for other replies.
     */
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
