/*
 * Creates SignInPresenter2 objects from a use-case provider and a WalletMapper provider. get() and
 * the instance newInstance() build a new presenter per call, and the static newInstance() uses
 * dependencies passed by the caller.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInPresenterFactory2 implements Factory
{
    private Provider<UseCase<ApplyRequest, CategoryModel>> useCaseProvider;
    private Provider<WalletMapper> mapperProvider;
    
    public SignInPresenterFactory2(final Provider<UseCase<ApplyRequest, CategoryModel>> useCaseProvider, final Provider<WalletMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }
    
    @Override
    public Object get() {
        return newInstance();
    }
    
    public SignInPresenter2 newInstance() {
        // Each provider is queried once for every presenter built.
        return new SignInPresenter2(this.useCaseProvider.get(), this.mapperProvider.get());
    }
    
    public static SignInPresenter2 newInstance(final UseCase<ApplyRequest, CategoryModel> useCase, final WalletMapper walletMapper) {
        return new SignInPresenter2(useCase, walletMapper);
    }
}
