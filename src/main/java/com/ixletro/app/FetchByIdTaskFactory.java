/*
 * Builds a new FetchByIdTask per request, reading the API client, executor and scheduler providers
 * each time a task is made.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Raw Factory, so get is typed Object and callers must cast to FetchByIdTask.
 */
public final class FetchByIdTaskFactory implements Factory {
    private Provider<ApiClient> apiClientProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    public FetchByIdTaskFactory(Provider<ApiClient> apiClientProvider,
                                Provider<ThreadExecutor> threadExecutorProvider,
                                Provider<SchedulerProvider> schedulerProvider) {
        this.apiClientProvider = apiClientProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // Delegates to createInstance; no instance is cached.
        return createInstance();
    }

    public FetchByIdTask createInstance() {
        // Arguments go in constructor order: client, executor, scheduler.
        return new FetchByIdTask(apiClientProvider.get(), threadExecutorProvider.get(),
                schedulerProvider.get());
    }

    /**
     * Creates the task from dependencies the caller already holds, without consulting the
     * providers.
     */
    public static FetchByIdTask newInstance(ApiClient apiClient, ThreadExecutor threadExecutor,
                                            SchedulerProvider schedulerProvider) {
        return new FetchByIdTask(apiClient, threadExecutor, schedulerProvider);
    }
}
