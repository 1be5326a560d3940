/*
 * Runs the service's flush call as a use case emitting an ApiResponse, with the three injected
 * dependencies handed to the base class.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class FlushTask extends ServiceUseCase<LineInfoService, Object, ApiResponse> {
    @Inject
    FlushTask(LineInfoService lineInfoService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(lineInfoService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(Object... params) {
        // Takes no input; params are ignored.
        return this.getService().flush();
    }
}
