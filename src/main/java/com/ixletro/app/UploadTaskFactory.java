/*
 * Hands out UploadTask objects, pulling the repository, executor and scheduler from their
 * providers each time one is made, so no two calls share a task.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Raw Factory, so get is declared to return Object and the result must be cast to UploadTask.
 */
public final class UploadTaskFactory implements Factory {
    private Provider<FeedRepositoryContract> feedRepositoryContractProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    public UploadTaskFactory(Provider<FeedRepositoryContract> feedRepositoryContractProvider,
                             Provider<ThreadExecutor> threadExecutorProvider,
                             Provider<SchedulerProvider> schedulerProvider) {
        this.feedRepositoryContractProvider = feedRepositoryContractProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // Routes through createInstance; there is no caching.
        return createInstance();
    }

    public UploadTask createInstance() {
        // Provider values are passed as repository, executor, scheduler, matching the constructor.
        return new UploadTask(feedRepositoryContractProvider.get(), threadExecutorProvider.get(),
                schedulerProvider.get());
    }

    /**
     * Constructs the task directly from given dependencies, bypassing the providers.
     */
    public static UploadTask newInstance(FeedRepositoryContract feedRepositoryContract,
                                         ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        return new UploadTask(feedRepositoryContract, threadExecutor, schedulerProvider);
    }
}
