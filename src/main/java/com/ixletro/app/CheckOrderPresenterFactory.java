/*
 * Builds CheckOrderPresenter instances from two providers: one for the check-order use case and
 * one for the mapper. get() and the no-argument newInstance() create a new presenter on every
 * call, while the static newInstance() takes objects the caller already holds.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckOrderPresenterFactory implements Factory
{
    private Provider<UseCase<CheckOrderKey, ArticleModel>> useCaseProvider;
    private Provider<FullProfileMapper> mapperProvider;
    
    public CheckOrderPresenterFactory(final Provider<UseCase<CheckOrderKey, ArticleModel>> useCaseProvider, final Provider<FullProfileMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }
    
    @Override
    public Object get() {
        return newInstance();
    }
    
    public CheckOrderPresenter newInstance() {
        // Both providers are queried at each call, not when the factory is constructed.
        return new CheckOrderPresenter(this.useCaseProvider.get(), this.mapperProvider.get());
    }
    
    public static CheckOrderPresenter newInstance(final UseCase<CheckOrderKey, ArticleModel> useCase, final FullProfileMapper fullProfileMapper) {
        return new CheckOrderPresenter(useCase, fullProfileMapper);
    }
}
