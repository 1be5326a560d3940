/*
 * Creates ProcessTask instances on request, reading the service, executor and scheduler providers
 * anew for each one, so every get returns a separate task.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Raw Factory, so get returns Object and must be cast to ProcessTask.
 */
public final class ProcessTaskFactory implements Factory {
    private Provider<LineInfoService> lineInfoServiceProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    public ProcessTaskFactory(Provider<LineInfoService> lineInfoServiceProvider,
                              Provider<ThreadExecutor> threadExecutorProvider,
                              Provider<SchedulerProvider> schedulerProvider) {
        this.lineInfoServiceProvider = lineInfoServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // Delegates to createInstance; no instance is reused.
        return createInstance();
    }

    public ProcessTask createInstance() {
        // Values are passed as service, executor, scheduler, matching the constructor.
        return new ProcessTask(lineInfoServiceProvider.get(), threadExecutorProvider.get(),
                schedulerProvider.get());
    }

    /**
     * Builds the task directly from given dependencies, skipping the stored providers.
     */
    public static ProcessTask newInstance(LineInfoService lineInfoService, ThreadExecutor threadExecutor,
                                          SchedulerProvider schedulerProvider) {
        return new ProcessTask(lineInfoService, threadExecutor, schedulerProvider);
    }
}
