package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ForgetPasswordPresenter. Each get() builds a new presenter with a use case
 * from the provider.
 */
public final class ForgetPasswordPresenterFactory implements Factory
{
    private Provider<UseCase<ApplyRequest, ApiResponse>> useCaseProvider;
    
    public ForgetPasswordPresenterFactory(final Provider<UseCase<ApplyRequest, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }
    
    @Override
    public Object get() {
        return newInstance();
    }
    
    public ForgetPasswordPresenter newInstance() {
        return new ForgetPasswordPresenter(this.useCaseProvider.get());
    }
    
    public static ForgetPasswordPresenter newInstance(final UseCase<ApplyRequest, ApiResponse> useCase) {
        return new ForgetPasswordPresenter(useCase);
    }
}
