/*
 * Wraps the no-argument LineInfoService getVipRecommends call as a use case returning a List of
 * TrendItem, with the service and scheduling dependencies handed to ServiceUseCase.
 */
package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class UserVipRecommendListRequest extends ServiceUseCase<LineInfoService, Object, List<TrendItem>> {

    /**
     * Package-private, so only code in this package, such as UserVipRecommendListRequestFactory,
     * can construct it.
     */
    @Inject
    UserVipRecommendListRequest(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    /**
     * Params are ignored entirely, because the service call takes no arguments.
     */
    @Override
    protected Observable<List<TrendItem>> buildUseCaseObservable(Object... params) {
        return getService().getVipRecommends();
    }
}
