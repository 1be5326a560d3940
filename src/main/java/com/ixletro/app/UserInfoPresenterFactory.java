/*
 * Creates UserInfoPresenter objects from a use-case provider and a WalletMapper provider. get()
 * and the instance newInstance() build a new presenter each call, and the static newInstance()
 * uses dependencies passed in directly.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoPresenterFactory implements Factory
{
    private Provider<UseCase<Object, CategoryModel>> useCaseProvider;
    private Provider<WalletMapper> mapperProvider;
    
    public UserInfoPresenterFactory(final Provider<UseCase<Object, CategoryModel>> useCaseProvider, final Provider<WalletMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }
    
    @Override
    public Object get() {
        return newInstance();
    }
    
    public UserInfoPresenter newInstance() {
        // Both providers are read again for every presenter.
        return new UserInfoPresenter(this.useCaseProvider.get(), this.mapperProvider.get());
    }
    
    public static UserInfoPresenter newInstance(final UseCase<Object, CategoryModel> useCase, final WalletMapper walletMapper) {
        return new UserInfoPresenter(useCase, walletMapper);
    }
}
