/*
 * Wraps the service's cancelApply call as a use case that takes an ApplyRequest and emits an
 * ApiResponse.
 */
package com.ixletro.app;

import javax.inject.Inject;
import rx.Observable;

public class CancelApplyTask extends ServiceUseCase<LineInfoService, ApplyRequest, ApiResponse> {

    @Inject
    CancelApplyTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(ApplyRequest... params) {
        // Only params[0] is read. Extra requests are ignored, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        return getService().cancelApply(params[0]);
    }
}
