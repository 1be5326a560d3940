/*
 * Wraps the LineInfoService updateVipPlan call as a use case that sends one ItemRequest and
 * returns an ApiResponse, with its dependencies handed to ServiceUseCase.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class UserVipPlanUpdateRequest extends ServiceUseCase<LineInfoService, ItemRequest, ApiResponse> {

    /**
     * Package-private, so only code in this package, such as UserVipPlanUpdateRequestFactory, can
     * construct it.
     */
    @Inject
    UserVipPlanUpdateRequest(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Only params[0] is used. Calling with no arguments throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(ItemRequest... params) {
        return getService().updateVipPlan(params[0]);
    }
}
