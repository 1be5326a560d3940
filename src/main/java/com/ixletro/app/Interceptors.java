package com.ixletro.app;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixletro.app.data.utils.UserManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The interceptor every Retrofit client adds (CachedRepository). A path ending in "__need_token"
 * marks a call that needs the signed-in user: the suffix is taken off and the token kept at
 * sign-in goes in the "token" header. Every request carries the device id in "deviceId". A
 * non-2xx answer whose body is JSON {code,message} becomes an ApiException; 2xx bodies pass
 * unchanged.
 */
public final class Interceptors {
    static final String NEED_TOKEN = "__need_token";

    private Interceptors() {
    }

    public static Interceptor defaultInterceptor() {
        return Interceptors::intercept;
    }

    private static Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        UserManager user = UserManager.obtainInstance();
        HttpUrl url = request.url();
        String path = url.encodedPath();
        if (path.endsWith(NEED_TOKEN)) {
            String plain = path.substring(0, path.length() - NEED_TOKEN.length());
            builder.url(url.newBuilder().encodedPath(plain).build());
            String token = user.getToken();
            if (token != null && !token.isEmpty()) {
                builder.header("token", token);
            }
        }
        String deviceId = user.getClientId();
        if (deviceId != null) {
            builder.header("deviceId", deviceId);
        }
        Response response = chain.proceed(builder.build());
        if (response.isSuccessful() || response.body() == null) {
            return response;
        }
        ResponseBody body = response.body();
        String text = body.string();
        JSONObject refusal = null;
        try {
            Object parsed = JSON.parse(text);
            if (parsed instanceof JSONObject && ((JSONObject) parsed).containsKey("code")) {
                refusal = (JSONObject) parsed;
            }
        } catch (RuntimeException ignored) {
            // not a {code,message} refusal: handed on as it came
        }
        if (refusal != null) {
            throw new ApiException(refusal.getIntValue("code"), refusal.getString("message"));
        }
        return response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build();
    }
}
