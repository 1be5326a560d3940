/*
 * Wraps the service's readState call as a use case emitting a CoinsInfo.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class ReadStateTask extends ServiceUseCase<LineInfoService, Object, CoinsInfo> {
    @Inject
    ReadStateTask(LineInfoService lineInfoService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        // The base class keeps the service, executor and scheduler.
        super(lineInfoService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<CoinsInfo> buildUseCaseObservable(Object... params) {
        // No input is used; params are ignored.
        return this.getService().readState();
    }
}
