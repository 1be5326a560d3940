/*
 * Supplies SignUpPresenter instances. get() and the instance newInstance() wrap the provider's
 * current use case in a new presenter every call, and the static newInstance() wraps a use case
 * given by the caller.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpPresenterFactory implements Factory
{
    private Provider<UseCase<ApplyRequest, ApiResponse>> useCaseProvider;
    
    public SignUpPresenterFactory(final Provider<UseCase<ApplyRequest, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }
    
    @Override
    public Object get() {
        return newInstance();
    }
    
    public SignUpPresenter newInstance() {
        return new SignUpPresenter(this.useCaseProvider.get());
    }
    
    public static SignUpPresenter newInstance(final UseCase<ApplyRequest, ApiResponse> useCase) {
        return new SignUpPresenter(useCase);
    }
}
