/*
 * Wraps the no-argument LineInfoService getVipPlanUpdate call as a use case returning a single
 * PageResult2, with its dependencies handed to ServiceUseCase.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class UserVipPlanUpdateCheckRequest extends ServiceUseCase<LineInfoService, Object, PageResult2> {

    /**
     * Package-private, so only code in this package, such as UserVipPlanUpdateCheckRequestFactory,
     * can construct it.
     */
    @Inject
    UserVipPlanUpdateCheckRequest(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Params are ignored entirely, because the service call takes no arguments.
     */
    @Override
    protected Observable<PageResult2> buildUseCaseObservable(Object... params) {
        return getService().getVipPlanUpdate();
    }
}
