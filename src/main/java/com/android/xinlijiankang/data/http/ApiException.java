/*
 * Carries a server-side business failure: the body's code, plus its msg as the exception message.
 */
package com.android.xinlijiankang.data.http;

/**
 * 服务端返回的业务错误（code 不为成功），message 即服务端的 msg，可直接提示给用户。
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
