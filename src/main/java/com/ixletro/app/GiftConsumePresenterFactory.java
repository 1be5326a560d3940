/*
 * Creates GiftConsumePresenter objects. get() and the instance newInstance() wrap the provider's
 * current use case in a new presenter each call, and the static newInstance() takes the use case
 * directly.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftConsumePresenterFactory implements Factory
{
    private Provider<UseCase<String, ApiResponse>> useCaseProvider;
    
    public GiftConsumePresenterFactory(final Provider<UseCase<String, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }
    
    @Override
    public Object get() {
        return newInstance();
    }
    
    public GiftConsumePresenter newInstance() {
        return new GiftConsumePresenter(this.useCaseProvider.get());
    }
    
    public static GiftConsumePresenter newInstance(final UseCase<String, ApiResponse> useCase) {
        return new GiftConsumePresenter(useCase);
    }
}
