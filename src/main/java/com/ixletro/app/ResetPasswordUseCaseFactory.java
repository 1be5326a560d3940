/*
 * Creates EmailVerifyPresenter objects around a UseCase from EmailBindingModel to ApiResponse.
 * get() and the instance newInstance() build one per call from the provider, and the static
 * newInstance() builds one from a given use case.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordUseCaseFactory implements Factory
{
    private Provider<UseCase<EmailBindingModel, ApiResponse>> provider;
    
    public ResetPasswordUseCaseFactory(final Provider<UseCase<EmailBindingModel, ApiResponse>> provider) {
        this.provider = provider;
    }
    
    @Override
    public Object get() {
        return newInstance();
    }
    
    public EmailVerifyPresenter newInstance() {
        return new EmailVerifyPresenter(this.provider.get());
    }
    
    public static EmailVerifyPresenter newInstance(final UseCase<EmailBindingModel, ApiResponse> useCase) {
        return new EmailVerifyPresenter(useCase);
    }
}
