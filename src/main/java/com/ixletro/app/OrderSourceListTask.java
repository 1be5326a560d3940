/*
 * Wraps the service's parameterless getOrderSources call as a use case that emits a list of
 * OrderSource.
 */
package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;
import rx.Observable;

public class OrderSourceListTask extends ServiceUseCase<LineInfoService, Object, List<OrderSource>> {

    @Inject
    OrderSourceListTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<List<OrderSource>> buildUseCaseObservable(Object... params) {
        // The params array is never read, so callers may pass nothing, including an empty array.
        return getService().getOrderSources();
    }
}
