/*
 * Use case that ignores any arguments to execute and emits the CodeModel from the API client's
 * fetchSummary.
 */
package com.ixletro.app;

import rx.Observable;

import javax.inject.Inject;

public class SummaryUseCase extends ServiceUseCase<ApiClient, Object, CodeModel> {

    @Inject
    SummaryUseCase(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread) {
        super(apiClient, threadExecutor, postExecutionThread);
    }

    @Override
    protected Observable<CodeModel> buildUseCaseObservable(Object... params) {
        return getService().fetchSummary();
    }
}
