/*
 * Use case that ignores its arguments and emits the TrafficPlanModel list returned by the API
 * client's fetchRecordList.
 */
package com.ixletro.app;

import rx.Observable;

import java.util.List;

import javax.inject.Inject;

public class RecordListUseCase extends ServiceUseCase<ApiClient, Object, List<TrafficPlanModel>> {

    @Inject
    RecordListUseCase(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread) {
        super(apiClient, threadExecutor, postExecutionThread);
    }

    @Override
    protected Observable<List<TrafficPlanModel>> buildUseCaseObservable(Object... params) {
        return getService().fetchRecordList();
    }
}
