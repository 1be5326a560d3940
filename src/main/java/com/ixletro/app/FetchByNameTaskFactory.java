/*
 * Creates FetchByNameTask objects on demand, reading the API client, executor and scheduler
 * providers whenever a task is built, so each call yields a new one.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Raw Factory, so get returns Object and must be cast to FetchByNameTask by the caller.
 */
public final class FetchByNameTaskFactory implements Factory {
    private Provider<ApiClient> apiClientProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    public FetchByNameTaskFactory(Provider<ApiClient> apiClientProvider,
                                  Provider<ThreadExecutor> threadExecutorProvider,
                                  Provider<SchedulerProvider> schedulerProvider) {
        this.apiClientProvider = apiClientProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // Goes through createInstance; nothing is reused between calls.
        return createInstance();
    }

    public FetchByNameTask createInstance() {
        // The three values are handed over as client, executor, scheduler.
        return new FetchByNameTask(apiClientProvider.get(), threadExecutorProvider.get(),
                schedulerProvider.get());
    }

    /**
     * Direct construction from ready dependencies; the stored providers play no part.
     */
    public static FetchByNameTask newInstance(ApiClient apiClient, ThreadExecutor threadExecutor,
                                              SchedulerProvider schedulerProvider) {
        return new FetchByNameTask(apiClient, threadExecutor, schedulerProvider);
    }
}
