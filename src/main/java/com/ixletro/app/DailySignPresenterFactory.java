/*
 * Supplies DailySignPresenter instances from a single use-case provider. get() and the instance
 * newInstance() create a new presenter per call, and the static newInstance() wraps a use case
 * passed in by the caller.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailySignPresenterFactory implements Factory
{
    private Provider<UseCase<Object, ApiResponse>> useCaseProvider;
    
    public DailySignPresenterFactory(final Provider<UseCase<Object, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }
    
    @Override
    public Object get() {
        return newInstance();
    }
    
    public DailySignPresenter newInstance() {
        return new DailySignPresenter(this.useCaseProvider.get());
    }
    
    public static DailySignPresenter newInstance(final UseCase<Object, ApiResponse> useCase) {
        return new DailySignPresenter(useCase);
    }
}
