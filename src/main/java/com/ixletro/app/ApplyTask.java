/*
 * Runs the injected service's apply call as a use case, handing the service, executor and
 * scheduler to the base class.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class ApplyTask extends ServiceUseCase<LineInfoService, ApplyRequest, ApiResponse> {
    @Inject
    ApplyTask(LineInfoService lineInfoService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(lineInfoService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(ApplyRequest... params) {
        // Only params[0] is sent on; extra requests are dropped and an empty array throws
        // ArrayIndexOutOfBoundsException.
        return this.getService().apply(params[0]);
    }
}
