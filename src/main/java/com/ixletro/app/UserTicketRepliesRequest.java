/*
 * Wraps the LineInfoService getTicketReplies call as a use case that takes a String and returns a
 * List of Ticket2, with its dependencies handed to ServiceUseCase.
 */
package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class UserTicketRepliesRequest extends ServiceUseCase<LineInfoService, String, List<Ticket2>> {

    /**
     * Package-private, so only code in this package, such as UserTicketRepliesRequestFactory, can
     * construct it.
     */
    @Inject
    UserTicketRepliesRequest(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Only params[0] is used. Calling with no arguments throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected Observable<List<Ticket2>> buildUseCaseObservable(String... params) {
        // A null String in params[0] is passed to the service unchecked.
        return getService().getTicketReplies(params[0]);
    }
}
