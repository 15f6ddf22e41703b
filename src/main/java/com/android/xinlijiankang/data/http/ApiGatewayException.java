package com.android.xinlijiankang.data.http;

import java.io.IOException;

/**
 * 网络或网关层的失败（连不上、超时、HTTP 状态码非 2xx），message 可直接提示给用户。
 * An IOException, so OkHttp hands it from an interceptor to the caller's onError.
 */
public class ApiGatewayException extends IOException {

    public ApiGatewayException(String message) {
        super(message);
    }

    public ApiGatewayException(String message, Throwable cause) {
        super(message, cause);
    }
}
