/*
 * Use case that passes its first string argument to LineInfoService.getTicket and returns that
 * Observable of Ticket2; the executor and scheduler provider go only to the ServiceUseCase base.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class UserTicketInfoRequest extends ServiceUseCase<LineInfoService, String, Ticket2> {

    @Inject
    UserTicketInfoRequest(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Only params[0] is used. Calling with no arguments throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected Observable<Ticket2> buildUseCaseObservable(String... params) {
        return getService().getTicket(params[0]);
    }
}
