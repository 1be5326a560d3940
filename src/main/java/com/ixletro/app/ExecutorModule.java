package com.ixletro.app;

import com.google.android.datatransport.runtime.dagger.Module;
import com.google.android.datatransport.runtime.dagger.Provides;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

/**
 * The transport's background executor: one thread, failures logged by LoggingExecutor.
 */
@Module
abstract class ExecutorModule {
    @Singleton
    @Provides
    static Executor provideExecutor() {
        return new LoggingExecutor(Executors.newSingleThreadExecutor());
    }
}
