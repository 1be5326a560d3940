/*
 * Supplies the Rx scheduler on which UseCase.execute delivers results.
 */
package com.ixletro.app;

import rx.Scheduler;

public interface SchedulerProvider {

    Scheduler getScheduler();
}
