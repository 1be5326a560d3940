/*
 * Use case that passes an ApplyRequest to LineInfoService.forgetPassword and returns that
 * Observable of ApiResponse; the thread executor and scheduler provider go only to the
 * ServiceUseCase base.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class UserForgetPasswordTask extends ServiceUseCase<LineInfoService, ApplyRequest, ApiResponse> {

    @Inject
    UserForgetPasswordTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Only params[0] is used. Calling with no arguments throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(ApplyRequest... params) {
        return getService().forgetPassword(params[0]);
    }
}
