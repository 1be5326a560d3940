/*
 * Builds LoadSettingsTask objects on demand, fetching the repository, executor and scheduler from
 * their providers at construction time, so each get returns a new task.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Declared against the raw Factory type, so get is typed Object and callers must cast to
 * LoadSettingsTask.
 */
public final class LoadSettingsTaskFactory implements Factory {
    private Provider<FeedRepositoryContract> feedRepositoryContractProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    public LoadSettingsTaskFactory(Provider<FeedRepositoryContract> feedRepositoryContractProvider,
                                   Provider<ThreadExecutor> threadExecutorProvider,
                                   Provider<SchedulerProvider> schedulerProvider) {
        this.feedRepositoryContractProvider = feedRepositoryContractProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // Every call goes through createInstance and builds afresh.
        return createInstance();
    }

    public LoadSettingsTask createInstance() {
        // Arguments follow the constructor order: repository, executor, scheduler.
        return new LoadSettingsTask(feedRepositoryContractProvider.get(), threadExecutorProvider.get(),
                schedulerProvider.get());
    }

    /**
     * Static path that creates the task from supplied dependencies, with no provider lookups.
     */
    public static LoadSettingsTask newInstance(FeedRepositoryContract feedRepositoryContract,
                                               ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        return new LoadSettingsTask(feedRepositoryContract, threadExecutor, schedulerProvider);
    }
}
