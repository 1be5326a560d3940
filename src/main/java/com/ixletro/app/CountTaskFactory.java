/*
 * Produces CountTask instances on demand, fetching the repository, executor and scheduler from
 * their providers anew for each instance built.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Raw Factory, so get is typed Object and whoever calls it must cast to CountTask.
 */
public final class CountTaskFactory implements Factory {
    private Provider<FeedRepositoryContract> feedRepositoryContractProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    public CountTaskFactory(Provider<FeedRepositoryContract> feedRepositoryContractProvider,
                            Provider<ThreadExecutor> threadExecutorProvider,
                            Provider<SchedulerProvider> schedulerProvider) {
        this.feedRepositoryContractProvider = feedRepositoryContractProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new task through createInstance; nothing is stored between calls.
        return createInstance();
    }

    public CountTask createInstance() {
        // The three provider values are passed in constructor order: repository, executor,
        // scheduler.
        return new CountTask(feedRepositoryContractProvider.get(), threadExecutorProvider.get(),
                schedulerProvider.get());
    }

    /**
     * Static path that constructs the task from supplied dependencies without touching any
     * provider.
     */
    public static CountTask newInstance(FeedRepositoryContract feedRepositoryContract,
                                        ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        return new CountTask(feedRepositoryContract, threadExecutor, schedulerProvider);
    }
}
