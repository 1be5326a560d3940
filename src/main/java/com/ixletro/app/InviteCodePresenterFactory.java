/*
 * Supplies InviteCodePresenter instances. get() and the instance newInstance() wrap the provider's
 * current use case in a new presenter on each call, and the static newInstance() wraps a given use
 * case.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteCodePresenterFactory implements Factory
{
    private Provider<UseCase<Object, ApiResponse>> useCaseProvider;
    
    public InviteCodePresenterFactory(final Provider<UseCase<Object, ApiResponse>> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }
    
    @Override
    public Object get() {
        return newInstance();
    }
    
    public InviteCodePresenter newInstance() {
        return new InviteCodePresenter(this.useCaseProvider.get());
    }
    
    public static InviteCodePresenter newInstance(final UseCase<Object, ApiResponse> useCase) {
        return new InviteCodePresenter(useCase);
    }
}
