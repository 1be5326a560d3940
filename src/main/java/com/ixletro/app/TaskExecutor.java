package com.ixletro.app;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs the tasks given to it on a shared thread pool and rejects a null task with
 * IllegalArgumentException before the task reaches the pool.
 */
@Singleton
public class TaskExecutor implements ThreadExecutor {
    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    private final BlockingQueue<Runnable> workQueue;
    private final ThreadFactory threadFactory;
    private final ThreadPoolExecutor executor;

    @Inject
    public TaskExecutor() {
        this.workQueue = new LinkedBlockingQueue<>();
        this.threadFactory = new NamedThreadFactory();
        // With an unbounded LinkedBlockingQueue, the pool adds threads past its 3 core threads
        // only when the queue refuses a task, which this queue never does. So at most 3 threads
        // run, and the maximum of 5 and the 10 second keep-alive do not take effect.
        this.executor = new ThreadPoolExecutor(3, 5,
                10L, KEEP_ALIVE_UNIT, workQueue, threadFactory);
    }

    @Override
    public void execute(Runnable runnable) {
        if (runnable == null) {
            throw new IllegalArgumentException("Runnable to execute cannot be null");
        }
        this.executor.execute(runnable);
    }

    private static class NamedThreadFactory implements ThreadFactory {
        private int count = 0;

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are named android_0, android_1 and so on, counting up from the factory's own
            // counter.
            return new Thread(runnable, "android_" + (count++));
        }
    }
}
