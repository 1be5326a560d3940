/*
 * Wraps the LineInfoService replyTicket call as a use case that sends one NameRequest and returns
 * an ApiResponse, with its dependencies handed to ServiceUseCase.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class UserTicketReplyRequest extends ServiceUseCase<LineInfoService, NameRequest, ApiResponse> {

    /**
     * Package-private, so only code in this package, such as UserTicketReplyRequestFactory, can
     * construct it.
     */
    @Inject
    UserTicketReplyRequest(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Only params[0] is used. Calling with no arguments throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(NameRequest... params) {
        return getService().replyTicket(params[0]);
    }
}
