/*
 * Lazily builds and caches two Retrofit implementations of the service interface T, whose class
 * comes from the subclass's generic argument. Both read RemoteConfigManager's host URL as their
 * base URL when built and use an RxJava call adapter and a fastjson converter. Only the primary
 * client rewrites request hosts. clearCache drops both, so the next getter call rebuilds them.
 */
package com.ixletro.app;

import com.alibaba.fastjson.parser.Feature;
import com.ixletro.app.data.utils.RemoteConfigManager;

import java.lang.reflect.ParameterizedType;

import retrofit2.Retrofit;

class CachedRepository<T> {

    private static Feature[] features;

    static {
        features = new Feature[]{
                Feature.UseObjectArray
        };
    }

    private T primaryCache;
    private T secondaryCache;
    private Class<T> entityClass;

    /**
     * This works only through a subclass that names a concrete type, as ProxyRepository does with
     * ConnectApi. A direct instance has no ParameterizedType superclass, so the cast throws
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    CachedRepository() {
        // 从子类声明的泛型参数取得服务接口类型
        entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
    }

    protected T getPrimary() {
        if (primaryCache == null) {
            primaryCache = buildPrimaryRetrofit().create(entityClass);
        }
        return primaryCache;
    }

    protected T getSecondary() {
        if (secondaryCache == null) {
            secondaryCache = buildSecondaryRetrofit().create(entityClass);
        }
        return secondaryCache;
    }

    private Retrofit buildPrimaryRetrofit() {
        okhttp3.OkHttpClient.Builder clientBuilder;
        // A host URL containing ".zone" selects the secureClientBuilder variant; any other host
        // gets the default builder.
        if (RemoteConfigManager.INSTANCE.getHostUrl().contains(".zone")) {
            clientBuilder = NetworkSecurity.secureClientBuilder();
        } else {
            clientBuilder = NetworkSecurity.defaultClientBuilder();
        }
        // HostRewriteInterceptor is added first, so it runs before the default interceptor sees
        // the request.
        return newRetrofitBuilder()
                .client(clientBuilder
                        .addInterceptor(new HostRewriteInterceptor())
                        .addInterceptor(Interceptors.defaultInterceptor())
                        .build())
                .build();
    }

    private Retrofit buildSecondaryRetrofit() {
        return newRetrofitBuilder()
                .client(NetworkSecurity.defaultClientBuilder()
                        .addInterceptor(Interceptors.defaultInterceptor())
                        .build())
                .build();
    }

    private Retrofit.Builder newRetrofitBuilder() {
        return new Retrofit.Builder()
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .addConverterFactory(com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory.create().setParserFeatures(features))
                .baseUrl(RemoteConfigManager.INSTANCE.getHostUrl());
    }

    /**
     * Nothing is rebuilt here. The next getPrimary or getSecondary call reads the host URL again
     * and builds a new client.
     */
    void clearCache() {
        primaryCache = null;
        secondaryCache = null;
    }
}
