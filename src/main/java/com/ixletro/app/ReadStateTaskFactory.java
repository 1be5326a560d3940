/*
 * Supplies a new ReadStateTask for each get, drawing the service, executor and scheduler from
 * their providers whenever a task is built.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get is typed Object and callers cast to ReadStateTask.
 */
public final class ReadStateTaskFactory implements Factory {
    private Provider<LineInfoService> lineInfoServiceProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    public ReadStateTaskFactory(Provider<LineInfoService> lineInfoServiceProvider,
                                Provider<ThreadExecutor> threadExecutorProvider,
                                Provider<SchedulerProvider> schedulerProvider) {
        this.lineInfoServiceProvider = lineInfoServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // Always builds through createInstance; nothing is cached.
        return createInstance();
    }

    public ReadStateTask createInstance() {
        // Provider values go in constructor order: service, executor, scheduler.
        return new ReadStateTask(lineInfoServiceProvider.get(), threadExecutorProvider.get(),
                schedulerProvider.get());
    }

    /**
     * Constructs the task from dependencies the caller already has, without consulting the
     * providers.
     */
    public static ReadStateTask newInstance(LineInfoService lineInfoService, ThreadExecutor threadExecutor,
                                            SchedulerProvider schedulerProvider) {
        return new ReadStateTask(lineInfoService, threadExecutor, schedulerProvider);
    }
}
