/*
 * Builds GiftListPresenter instances from a use-case provider and a ProfileListMapper provider.
 * get() and the instance newInstance() produce a new presenter every call; the static
 * newInstance() accepts ready-made dependencies instead.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftListPresenterFactory implements Factory
{
    private Provider<UseCase<PageRequest, Gift>> useCaseProvider;
    private Provider<ProfileListMapper> mapperProvider;
    
    public GiftListPresenterFactory(final Provider<UseCase<PageRequest, Gift>> useCaseProvider, final Provider<ProfileListMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }
    
    @Override
    public Object get() {
        return newInstance();
    }
    
    public GiftListPresenter newInstance() {
        // Each provider is read once per presenter built.
        return new GiftListPresenter(this.useCaseProvider.get(), this.mapperProvider.get());
    }
    
    public static GiftListPresenter newInstance(final UseCase<PageRequest, Gift> useCase, final ProfileListMapper profileListMapper) {
        return new GiftListPresenter(useCase, profileListMapper);
    }
}
