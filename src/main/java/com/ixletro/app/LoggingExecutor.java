/*
 * Executor wrapper that runs each task on a delegate inside a runnable that logs exceptions
 * instead of letting them escape.
 */
package com.ixletro.app;

import java.util.concurrent.Executor;

class LoggingExecutor implements Executor {

    private final Executor delegate;

    LoggingExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable runnable) {
        delegate.execute(new LoggingRunnable(runnable));
    }

    static class LoggingRunnable implements Runnable {

        private final Runnable task;

        LoggingRunnable(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Exceptions are logged and swallowed, so the delegate's thread never sees them;
            // Errors are not caught and still propagate.
            try {
                task.run();
            } catch (Exception throwable) {
                Logger.error("Executor", "Background execution failure.", throwable);
            }
        }
    }
}
