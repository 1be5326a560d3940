/*
 * Wraps the service's getGift call as a use case that takes a PageRequest and emits a Gift.
 */
package com.ixletro.app;

import javax.inject.Inject;
import rx.Observable;

public class GiftTask extends ServiceUseCase<LineInfoService, PageRequest, Gift> {

    @Inject
    GiftTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<Gift> buildUseCaseObservable(PageRequest... params) {
        // Only params[0] is read, and an empty array throws ArrayIndexOutOfBoundsException.
        return getService().getGift(params[0]);
    }
}
