/*
 * Wraps the service's updateName call as a use case that takes a NameRequest and emits an
 * ApiResponse.
 */
package com.ixletro.app;

import javax.inject.Inject;
import rx.Observable;

public class UpdateNameTask extends ServiceUseCase<LineInfoService, NameRequest, ApiResponse> {

    @Inject
    UpdateNameTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(NameRequest... params) {
        // Only params[0] is read. Extra requests are ignored, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        return getService().updateName(params[0]);
    }
}
