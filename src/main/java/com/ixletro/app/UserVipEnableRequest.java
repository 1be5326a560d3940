/*
 * Wraps the LineInfoService enableVip call as a use case that sends one ItemRequest and returns an
 * ApiResponse, with its dependencies handed to ServiceUseCase.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class UserVipEnableRequest extends ServiceUseCase<LineInfoService, ItemRequest, ApiResponse> {

    /**
     * Package-private, so only code in this package, such as UserVipEnableRequestFactory, can
     * construct it.
     */
    @Inject
    UserVipEnableRequest(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Only params[0] is used. Calling with no arguments throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(ItemRequest... params) {
        return getService().enableVip(params[0]);
    }
}
