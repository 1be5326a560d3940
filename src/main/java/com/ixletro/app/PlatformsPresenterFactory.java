/*
 * Builds PlatformsPresenter instances and supplies the SessionMapper twice: once to the
 * constructor and once through PlatformsPresenterInjector into the package-private field. The
 * static newInstance() performs only the constructor step. get() delegates to the instance
 * newInstance().
 */
package com.ixletro.app;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class PlatformsPresenterFactory implements Factory
{
    private Provider<UseCase<Object, List<FollowerModel>>> useCaseProvider;
    private Provider<SessionMapper> mapperProvider;
    
    public PlatformsPresenterFactory(final Provider<UseCase<Object, List<FollowerModel>>> useCaseProvider, final Provider<SessionMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }
    
    @Override
    public Object get() {
        return newInstance();
    }
    
    public PlatformsPresenter newInstance() {
        final PlatformsPresenter platformsPresenter = new PlatformsPresenter(this.useCaseProvider.get(), this.mapperProvider.get());
        // Reads the mapper provider a second time; the field keeps this second result, which
        // replaces the constructor's value.
        PlatformsPresenterInjector.injectMapper(platformsPresenter, this.mapperProvider.get());
        return platformsPresenter;
    }
    
    public static PlatformsPresenter newInstance(final UseCase<Object, List<FollowerModel>> useCase, final SessionMapper sessionMapper) {
        return new PlatformsPresenter(useCase, sessionMapper);
    }
}
