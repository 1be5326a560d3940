/*
 * Dagger module that binds the app's interface types to concrete classes, so consumers can depend
 * on ThreadExecutor, ProxyContract, ApiClient, the caches and the other abstractions while the
 * graph picks the implementation. Every provider except provideContext receives its implementation
 * as an injected parameter and returns it unchanged. All of them carry @Singleton, so within one
 * component each binding yields one shared object. The module has to be built by hand with the
 * Application, because that object cannot come from the graph itself.
 */
package com.ixletro.app;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Kept for the module's lifetime and handed out as the Context, so every Context injection
     * receives the application object rather than a shorter-lived context.
     */
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        // Returns the stored field directly, so this is null only when the module was constructed
        // with a null Application.
        return application;
    }

    @Provides
    @Singleton
    ThreadExecutor provideThreadExecutor(TaskExecutor taskExecutor) {
        return taskExecutor;
    }

    @Provides
    @Singleton
    ProxyContract provideProxyContract(ProxyRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    HostContract provideHostContract(HostPresenter repository) {
        return repository;
    }

    @Provides
    @Singleton
    GeneralContract provideGeneralContract(GeneralRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    UserContract provideUserContract(UserRepository repository) {
        return repository;
    }

    @Provides
    @Singleton
    SchedulerProvider provideSchedulerProvider(DefaultConfigProvider defaultConfigProvider) {
        return defaultConfigProvider;
    }

    @Provides
    @Singleton
    ApiClient provideApiClient(MainRepository mainRepository) {
        return mainRepository;
    }

    @Provides
    @Singleton
    LocalRepositoryContract provideLocalRepositoryContract(LocalRepository localRepository) {
        return localRepository;
    }

    @Provides
    @Singleton
    FeedRepositoryContract provideFeedRepositoryContract(FeedRepository feedRepository) {
        return feedRepository;
    }

    @Provides
    @Singleton
    LineInfoService provideLineInfoService(MainRepository2 mainRepository2) {
        return mainRepository2;
    }

    @Provides
    @Singleton
    TestTargetCache provideTestTargetCache(TestTargetCacheImpl testTargetCache) {
        return testTargetCache;
    }

    @Provides
    @Singleton
    ConfigCache provideConfigCache(ConfigCacheImpl configCache) {
        return configCache;
    }

    @Provides
    @Singleton
    UserCache provideUserCache(UserCacheImpl user) {
        return user;
    }

}
