/*
 * Exposes the service's loadItems call as a use case emitting a list of CoinsVipPlan2 entries.
 */
package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class LoadItemsTask extends ServiceUseCase<LineInfoService, Object, List<CoinsVipPlan2>>{
    @Inject
    LoadItemsTask(LineInfoService lineInfoService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        // Package-private constructor, reached through injection or the factory in this package.
        super(lineInfoService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<List<CoinsVipPlan2>> buildUseCaseObservable(Object... params) {
        // The call takes no input, so params are ignored.
        return this.getService().loadItems();
    }
}
