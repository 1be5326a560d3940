/*
 * Builds SignInfoPresenter instances from a use-case provider and a TagListMapper provider. get()
 * and the instance newInstance() create a new presenter each call; the static newInstance() takes
 * ready dependencies.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInfoPresenterFactory implements Factory
{
    private Provider<UseCase<Object, SignInfo>> useCaseProvider;
    private Provider<TagListMapper> mapperProvider;
    
    public SignInfoPresenterFactory(final Provider<UseCase<Object, SignInfo>> useCaseProvider, final Provider<TagListMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }
    
    @Override
    public Object get() {
        return newInstance();
    }
    
    public SignInfoPresenter newInstance() {
        // Both providers are read again for every presenter.
        return new SignInfoPresenter(this.useCaseProvider.get(), this.mapperProvider.get());
    }
    
    public static SignInfoPresenter newInstance(final UseCase<Object, SignInfo> useCase, final TagListMapper coinsMapper) {
        return new SignInfoPresenter(useCase, coinsMapper);
    }
}
