/*
 * Produces a new StatusUseCase on every get or createInstance call, reading the API client,
 * executor and scheduler providers each time.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Raw Factory, so get is typed Object and a caller expecting StatusUseCase must cast.
 */
public final class FetchTaskFactory implements Factory {
    private Provider<ApiClient> apiClientProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    public FetchTaskFactory(Provider<ApiClient> apiClientProvider,
                            Provider<ThreadExecutor> threadExecutorProvider,
                            Provider<SchedulerProvider> schedulerProvider) {
        this.apiClientProvider = apiClientProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // Delegates to createInstance, so get never returns a shared instance.
        return createInstance();
    }

    public StatusUseCase createInstance() {
        // Passes client, executor and scheduler in that order.
        return new StatusUseCase(apiClientProvider.get(), threadExecutorProvider.get(),
                schedulerProvider.get());
    }

    /**
     * Direct construction for callers that already hold the dependencies; the providers are not
     * consulted.
     */
    public static StatusUseCase newInstance(ApiClient apiClient, ThreadExecutor threadExecutor,
                                            SchedulerProvider schedulerProvider) {
        return new StatusUseCase(apiClient, threadExecutor, schedulerProvider);
    }
}
