/*
 * Wraps the LineInfoService updateOrder call as a use case that sends one MessageRequest and
 * returns an ApiResponse, with its dependencies handed to ServiceUseCase.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class UserUpdateOrderRequest extends ServiceUseCase<LineInfoService, MessageRequest, ApiResponse> {

    /**
     * Package-private, so only code in this package, such as UserUpdateOrderRequestFactory, can
     * construct it.
     */
    @Inject
    UserUpdateOrderRequest(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Only params[0] is used. Calling with no arguments throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(MessageRequest... params) {
        return getService().updateOrder(params[0]);
    }
}
