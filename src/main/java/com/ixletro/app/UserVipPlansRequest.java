/*
 * Wraps the LineInfoService getVipPlans call as a use case that takes an Integer and returns a
 * List of CompositeProfileSource, with its dependencies handed to ServiceUseCase.
 */
package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class UserVipPlansRequest extends ServiceUseCase<LineInfoService, Integer, List<CompositeProfileSource>> {

    /**
     * Package-private, so only code in this package, such as UserVipPlansRequestFactory, can
     * construct it.
     */
    @Inject
    UserVipPlansRequest(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Only params[0] is used. Calling with no arguments throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected Observable<List<CompositeProfileSource>> buildUseCaseObservable(Integer... params) {
        // The Integer in params[0] goes to the service as given, with no range or null check here.
        return getService().getVipPlans(params[0]);
    }
}
