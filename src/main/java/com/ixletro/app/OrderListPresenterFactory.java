/*
 * Builds OrderListPresenter instances from a use-case provider and a FullProfileListMapper
 * provider. get() and the instance newInstance() create a new presenter on every call, while the
 * static newInstance() takes dependencies the caller already holds.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListPresenterFactory implements Factory
{
    private Provider<UseCase<PageRequest, ArticleDetail>> useCaseProvider;
    private Provider<FullProfileListMapper> mapperProvider;
    
    public OrderListPresenterFactory(final Provider<UseCase<PageRequest, ArticleDetail>> useCaseProvider, final Provider<FullProfileListMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }
    
    @Override
    public Object get() {
        return newInstance();
    }
    
    public OrderListPresenter newInstance() {
        // Both providers are queried at each call, not when the factory is built.
        return new OrderListPresenter(this.useCaseProvider.get(), this.mapperProvider.get());
    }
    
    public static OrderListPresenter newInstance(final UseCase<PageRequest, ArticleDetail> useCase, final FullProfileListMapper fullProfileListMapper) {
        return new OrderListPresenter(useCase, fullProfileListMapper);
    }
}
