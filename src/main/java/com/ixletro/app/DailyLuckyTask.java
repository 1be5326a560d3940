/*
 * Wraps the service's parameterless getDailyLucky call as a use case that emits a DailyLucky.
 */
package com.ixletro.app;

import javax.inject.Inject;
import rx.Observable;

public class DailyLuckyTask extends ServiceUseCase<LineInfoService, Object, DailyLucky> {

    @Inject
    DailyLuckyTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<DailyLucky> buildUseCaseObservable(Object... params) {
        // The params array is never read, so callers may pass no arguments at all.
        return getService().getDailyLucky();
    }
}
