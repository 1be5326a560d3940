/*
 * Use case that passes its first string argument to LineInfoService.deleteTicket and returns that
 * Observable of ApiResponse; the executor and scheduler provider go only to the ServiceUseCase
 * base.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class UserTicketDeleteRequest extends ServiceUseCase<LineInfoService, String, ApiResponse> {

    @Inject
    UserTicketDeleteRequest(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Only params[0] is used. Calling with no arguments throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(String... params) {
        return getService().deleteTicket(params[0]);
    }
}
