/*
 * Wraps the no-argument LineInfoService getTicketTypes call as a use case returning a List of
 * AddressSource, with the service and scheduling dependencies handed to ServiceUseCase.
 */
package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class UserTicketTypeRequest extends ServiceUseCase<LineInfoService, Object, List<AddressSource>> {

    /**
     * Package-private, so only code in this package, such as UserTicketTypeRequestFactory, can
     * construct it.
     */
    @Inject
    UserTicketTypeRequest(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Params are ignored entirely, because the service call takes no arguments.
     */
    @Override
    protected Observable<List<AddressSource>> buildUseCaseObservable(Object... params) {
        return getService().getTicketTypes();
    }
}
