/*
 * Creates CreateOrderPresenter2 objects from a use-case provider and a FullProfileMapper provider.
 * get() delegates to the instance newInstance(), which builds a new presenter per call; the static
 * newInstance() builds one from objects the caller supplies.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateOrderPresenterFactory2 implements Factory
{
    private Provider<UseCase<OrderRequest, ArticleModel>> useCaseProvider;
    private Provider<FullProfileMapper> mapperProvider;
    
    public CreateOrderPresenterFactory2(final Provider<UseCase<OrderRequest, ArticleModel>> useCaseProvider, final Provider<FullProfileMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }
    
    @Override
    public Object get() {
        return newInstance();
    }
    
    public CreateOrderPresenter2 newInstance() {
        // Both providers are queried each time, so each presenter receives whatever the providers
        // return at that moment.
        return new CreateOrderPresenter2(this.useCaseProvider.get(), this.mapperProvider.get());
    }
    
    public static CreateOrderPresenter2 newInstance(final UseCase<OrderRequest, ArticleModel> useCase, final FullProfileMapper fullProfileMapper) {
        return new CreateOrderPresenter2(useCase, fullProfileMapper);
    }
}
