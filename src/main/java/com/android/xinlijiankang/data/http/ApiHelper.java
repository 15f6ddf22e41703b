/*
 * Builds the app's single Retrofit service from two parts: an OkHttp client whose interceptor
 * attaches the stored token and turns transport failures into ApiGatewayException, and a converter
 * chain in which CheckCodeFactory wraps Gson so every decoded BaseResponse has its code checked.
 * init must run once before getApis is used, because apis stays null until then. Callers subscribe
 * to the RxJava2 Observables that Apis returns, and both exception kinds arrive there as errors.
 */
package com.android.xinlijiankang.data.http;

import android.content.Context;

import com.android.xinlijiankang.common.utils.SharedUtils;
import com.android.xinlijiankang.data.reponse.BaseResponse;
import com.android.xinlijiankang.env.PaiEnvConfig;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口。init 须在 PaiEnvConfig.BASE_API 设好之后调用（App.onCreate）。
 * Sends the stored access token as a bearer header; a body whose code is not 200 becomes an
 * ApiException, a failed connection or a non-2xx status an ApiGatewayException.
 */
public class ApiHelper {
    /**
     * The only body code treated as success; any other code in a BaseResponse, e.g. 401 or 500,
     * raises ApiException.
     */
    private static final int SUCCESS = 200;
    /**
     * Created eagerly when the class loads; getInstance and getApis share this one instance.
     */
    private static final ApiHelper INSTANCE = new ApiHelper();

    /**
     * Written only by init, so getApis returns null if it is called before init.
     */
    private Apis apis;

    public static ApiHelper getInstance() {
        return INSTANCE;
    }

    public static Apis getApis() {
        return INSTANCE.apis;
    }

    public void init(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // An empty stored token sends the request without an Authorization header;
                    // otherwise the header replaces any Authorization already set on the call.
                    String token = SharedUtils.getAccessToken();
                    if (!token.isEmpty()) {
                        // OkHttp requests are immutable, so the header goes on a rebuilt copy that
                        // is then sent instead.
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    Response response;
                    // Any IOException from the network, such as no route or a timeout, is rethrown
                    // with a user-facing message and keeps the original as its cause.
                    try {
                        response = chain.proceed(request);
                    } catch (IOException e) {
                        throw new ApiGatewayException("网络连接失败，请检查网络后重试", e);
                    }
                    // isSuccessful covers 200 to 299; a 502, for example, yields the busy message
                    // with (502) inside it.
                    if (!response.isSuccessful()) {
                        int code = response.code();
                        // The response is closed before throwing so its body and connection are
                        // released; it never reaches Retrofit.
                        response.close();
                        throw new ApiGatewayException("服务器繁忙（" + code + "），请稍后重试");
                    }
                    return response;
                })
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Retrofit asks converter factories in the order they were added, so CheckCodeFactory sees
        // every body first and leaves the decoding itself to Gson. BASE_API must end with "/",
        // which Retrofit's builder enforces.
        apis = new Retrofit.Builder()
                .baseUrl(PaiEnvConfig.BASE_API)
                .client(client)
                .addConverterFactory(new CheckCodeFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Apis.class);
    }

    /**
     * Decodes with the next converter (Gson), then turns a non-success BaseResponse into an
     * ApiException carrying the server's msg.
     */
    private static class CheckCodeFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // nextResponseBodyConverter skips this factory and returns the one after it, here
            // Gson's, so the wrapper never calls itself.
            Converter<ResponseBody, ?> next = retrofit.nextResponseBodyConverter(this, type, annotations);
            return body -> {
                Object value = next.convert(body);
                // Only BaseResponse bodies are checked; other declared types pass through
                // unchanged. Example: a body with code 401 and some msg decodes with getCode() 401
                // and is thrown as ApiException(401, that msg).
                if (value instanceof BaseResponse && ((BaseResponse<?>) value).getCode() != SUCCESS) {
                    BaseResponse<?> response = (BaseResponse<?>) value;
                    throw new ApiException(response.getCode(), response.getMsg());
                }
                return value;
            };
        }
    }
}
