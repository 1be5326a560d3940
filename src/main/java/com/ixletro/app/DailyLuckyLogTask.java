/*
 * Wraps the service's getDailyLuckyLog call as a use case that takes a PageRequest and emits a
 * DailyLuckyLog.
 */
package com.ixletro.app;

import javax.inject.Inject;
import rx.Observable;

public class DailyLuckyLogTask extends ServiceUseCase<LineInfoService, PageRequest, DailyLuckyLog> {

    @Inject
    DailyLuckyLogTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<DailyLuckyLog> buildUseCaseObservable(PageRequest... params) {
        // Only params[0] is read. Extra requests are ignored, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        return getService().getDailyLuckyLog(params[0]);
    }
}
