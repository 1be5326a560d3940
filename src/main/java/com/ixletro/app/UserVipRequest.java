/*
 * Wraps the LineInfoService getVip call as a use case that takes a Boolean and returns a
 * CouponSource, with its dependencies handed to ServiceUseCase.
 */
package com.ixletro.app;

import javax.inject.Inject;

import rx.Observable;

public class UserVipRequest extends ServiceUseCase<LineInfoService, Boolean, CouponSource> {

    /**
     * Package-private, so only code in this package, such as UserVipRequestFactory, can construct
     * it.
     */
    @Inject
    UserVipRequest(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Only params[0] is used. Calling with no arguments throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected Observable<CouponSource> buildUseCaseObservable(Boolean... params) {
        return getService().getVip(params[0]);
    }
}
