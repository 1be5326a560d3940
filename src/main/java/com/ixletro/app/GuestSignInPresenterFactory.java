/*
 * Produces GuestSignInPresenter instances from a use-case provider and a WalletMapper provider.
 * get() and the instance newInstance() build a fresh presenter per call, and the static
 * newInstance() uses dependencies the caller passes.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuestSignInPresenterFactory implements Factory
{
    private Provider<UseCase<ApplyRequest, CategoryModel>> useCaseProvider;
    private Provider<WalletMapper> mapperProvider;
    
    public GuestSignInPresenterFactory(final Provider<UseCase<ApplyRequest, CategoryModel>> useCaseProvider, final Provider<WalletMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }
    
    @Override
    public Object get() {
        return newInstance();
    }
    
    public GuestSignInPresenter newInstance() {
        // Both providers are read again for every presenter.
        return new GuestSignInPresenter(this.useCaseProvider.get(), this.mapperProvider.get());
    }
    
    public static GuestSignInPresenter newInstance(final UseCase<ApplyRequest, CategoryModel> useCase, final WalletMapper mapper) {
        return new GuestSignInPresenter(useCase, mapper);
    }
}
