/*
 * Dagger factory for NewsListMapper that holds a Provider of NewsMapper. Each newInstance pulls a
 * NewsMapper from that provider and wraps it in a new list mapper.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsListMapperFactory implements Factory {
    private final Provider<NewsMapper> provider;

    public NewsListMapperFactory(Provider<NewsMapper> provider) {
        this.provider = provider;
    }

    public static Factory<NewsListMapper> create(Provider<NewsMapper> provider) {
        return new NewsListMapperFactory(provider);
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public NewsListMapper newInstance() {
        // The provider is called once for each list mapper built.
        return new NewsListMapper(this.provider.get());
    }
}
