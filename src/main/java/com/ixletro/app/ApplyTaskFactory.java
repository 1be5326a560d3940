/*
 * Builds ApplyTask objects from three providers, reading each provider at build time, so every get
 * call yields a new task rather than a cached one.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Typed as Factory<ApplyTask>, so get returns ApplyTask directly and callers need no cast.
 */
public final class ApplyTaskFactory implements Factory<ApplyTask> {
    private Provider<LineInfoService> lineInfoServiceProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    public ApplyTaskFactory(Provider<LineInfoService> lineInfoServiceProvider,
                            Provider<ThreadExecutor> threadExecutorProvider,
                            Provider<SchedulerProvider> schedulerProvider) {
        this.lineInfoServiceProvider = lineInfoServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ApplyTask get() {
        // Delegates to createInstance, so both entry points share one construction path.
        return createInstance();
    }

    public ApplyTask createInstance() {
        // Providers are read in the constructor's parameter order: service, executor, scheduler.
        return new ApplyTask(lineInfoServiceProvider.get(), threadExecutorProvider.get(),
                schedulerProvider.get());
    }

    /**
     * Skips the stored providers entirely, for callers that already hold the three dependencies.
     */
    public static ApplyTask newInstance(LineInfoService lineInfoService, ThreadExecutor threadExecutor,
                                        SchedulerProvider schedulerProvider) {
        return new ApplyTask(lineInfoService, threadExecutor, schedulerProvider);
    }
}
