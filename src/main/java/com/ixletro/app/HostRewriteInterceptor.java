package com.ixletro.app;

import android.net.Uri;

import com.ixletro.app.data.utils.RemoteConfigManager;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Points every request at the host currently held by RemoteConfigManager, read anew on each
 * request.
 */
public class HostRewriteInterceptor implements Interceptor {
    // 将请求地址中的主机替换为当前配置的主机
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder newRequestBuilder;
        Request request;
        request = chain.request();
        newRequestBuilder = request.newBuilder();
        String oldUrl = request.url().toString();
        // Only the host part of the URL is swapped; the path and query stay as they are.
        // A URL without a host throws NullPointerException here.
        String host = Objects.requireNonNull(Uri.parse(oldUrl).getHost());
        Uri hAuthor = Uri.parse(RemoteConfigManager.INSTANCE.getHostUrl());
        // Throws NullPointerException when the configured host URL has no host, for example one
        // without a scheme.
        String hAuthorHost = Objects.requireNonNull(hAuthor.getHost());
        Request newRequest = newRequestBuilder.url(request.url().newBuilder().host(hAuthorHost).build()).build();

        return chain.proceed(newRequest);

    }
}
