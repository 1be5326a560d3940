/*
 * Wraps the service's parameterless getFollowers call as a use case that emits a list of
 * FollowerModel.
 */
package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;
import rx.Observable;

public class FollowerListTask extends ServiceUseCase<LineInfoService, Object, List<FollowerModel>> {

    @Inject
    FollowerListTask(LineInfoService baseService, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(baseService, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<List<FollowerModel>> buildUseCaseObservable(Object... params) {
        // The params array is never read; the whole list comes from one service call.
        return getService().getFollowers();
    }
}
