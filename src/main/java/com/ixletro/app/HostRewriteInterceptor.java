package com.ixletro.app;

import android.net.Uri;

import com.ixletro.app.data.utils.RemoteConfigManager;

import java.io.IOException;
import java.util.Objects;

/**
 * Points every request at the host currently held by RemoteConfigManager, read anew on each
 * request.
 */
public class HostRewriteInterceptor implements cuv {
    // 将请求地址中的主机替换为当前配置的主机
    @Override
    public cvd intercept(cuv.O000000o chain) throws IOException {
        cvb.O000000o newRequestBuilder;
        cvb request;
        request = chain.O000000o();
        newRequestBuilder = request.O00000Oo();
        String oldUrl = request.O00000o().toString();
        // String.replace swaps every occurrence of the old host text in the URL, not only the host
        // part. A URL without a host throws NullPointerException here.
        String host = Objects.requireNonNull(Uri.parse(oldUrl).getHost());
        Uri hAuthor = Uri.parse(RemoteConfigManager.INSTANCE.getHostUrl());
        // Throws NullPointerException when the configured host URL has no host, for example one
        // without a scheme.
        String hAuthorHost = Objects.requireNonNull(hAuthor.getHost());
        cvb newRequest = newRequestBuilder.O000000o(oldUrl.replace(host, hAuthorHost)).O00000Oo();

        return chain.O000000o(newRequest);

    }
}
