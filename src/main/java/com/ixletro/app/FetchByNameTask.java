/*
 * Wraps the API client's fetchByName call as a use case.
 */
package com.ixletro.app;

import rx.Observable;

import javax.inject.Inject;

public class FetchByNameTask extends ServiceUseCase<ApiClient, String, ApiResponse> {
    @Inject
    FetchByNameTask(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(apiClient, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(String... params) {
        // An empty array falls back to "" instead of throwing; a null first element is passed
        // through unchanged.
        String s = (params.length > 0) ? params[0] : "";
        return this.getService().fetchByName(s);
    }
}
