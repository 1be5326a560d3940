/*
 * Wraps the LineInfoService updateTraffic call as a use case that sends one RequestBodyH and
 * returns an ApiResponse, with its dependencies handed to ServiceUseCase.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class UserTrafficUpdateRequest extends ServiceUseCase<LineInfoService, RequestBodyH, ApiResponse> {

    /**
     * Package-private, so only code in this package, such as UserTrafficUpdateRequestFactory, can
     * construct it.
     */
    @Inject
    UserTrafficUpdateRequest(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Only params[0] is used. Calling with no arguments throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(RequestBodyH... params) {
        return getService().updateTraffic(params[0]);
    }
}
