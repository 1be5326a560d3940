/*
 * Wraps the no-argument LineInfoService getTickets call as a use case returning a List of Ticket2,
 * with the service and scheduling dependencies handed to ServiceUseCase.
 */
package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class UserTicketListRequest extends ServiceUseCase<LineInfoService, Object, List<Ticket2>> {

    /**
     * Package-private, so only code in this package, such as UserTicketListRequestFactory, can
     * construct it.
     */
    @Inject
    UserTicketListRequest(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Params are ignored entirely, because the service call takes no arguments.
     */
    @Override
    protected Observable<List<Ticket2>> buildUseCaseObservable(Object... params) {
        return getService().getTickets();
    }
}
