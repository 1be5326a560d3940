/*
 * Builds WriteTask instances, reading the service, executor and scheduler providers each time, so
 * every get returns a new task.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Raw Factory, so get is typed Object and callers must cast to WriteTask.
 */
public final class WriteTaskFactory implements Factory {
    private Provider<LineInfoService> lineInfoServiceProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    public WriteTaskFactory(Provider<LineInfoService> lineInfoServiceProvider,
                            Provider<ThreadExecutor> threadExecutorProvider,
                            Provider<SchedulerProvider> schedulerProvider) {
        this.lineInfoServiceProvider = lineInfoServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // Delegates to createInstance, which always builds a fresh task.
        return createInstance();
    }

    public WriteTask createInstance() {
        // Arguments go in constructor order: service, executor, scheduler.
        return new WriteTask(lineInfoServiceProvider.get(), threadExecutorProvider.get(),
                schedulerProvider.get());
    }

    /**
     * Creates the task from dependencies already in hand, without touching the providers.
     */
    public static WriteTask newInstance(LineInfoService lineInfoService, ThreadExecutor threadExecutor,
                                        SchedulerProvider schedulerProvider) {
        return new WriteTask(lineInfoService, threadExecutor, schedulerProvider);
    }
}
