/*
 * Creates a new ClearTask each time get or createInstance is called, pulling the repository,
 * executor and scheduler from their providers at that moment.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get is declared to return Object and a caller must cast the
 * result to ClearTask.
 */
public final class ClearTaskFactory implements Factory {
    private Provider<FeedRepositoryContract> feedRepositoryContractProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    public ClearTaskFactory(Provider<FeedRepositoryContract> feedRepositoryContractProvider,
                            Provider<ThreadExecutor> threadExecutorProvider,
                            Provider<SchedulerProvider> schedulerProvider) {
        this.feedRepositoryContractProvider = feedRepositoryContractProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // No caching here: each call reaches createInstance and builds a fresh task.
        return createInstance();
    }

    public ClearTask createInstance() {
        // Arguments follow the constructor order: repository, executor, scheduler.
        return new ClearTask(feedRepositoryContractProvider.get(), threadExecutorProvider.get(),
                schedulerProvider.get());
    }

    /**
     * Builds the task straight from the given dependencies, bypassing the stored providers.
     */
    public static ClearTask newInstance(FeedRepositoryContract feedRepositoryContract,
                                        ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        return new ClearTask(feedRepositoryContract, threadExecutor, schedulerProvider);
    }
}
