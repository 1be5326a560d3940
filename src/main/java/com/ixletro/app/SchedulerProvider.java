package com.ixletro.app;

/**
 * Supplies the scheduler on which UseCase delivers its results.
 */
public interface SchedulerProvider {

    Scheduler getScheduler();
}
