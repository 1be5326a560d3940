/*
 * Wraps the API client's fetchById call as a use case keyed by one string.
 */
package com.ixletro.app;

import rx.Observable;

import javax.inject.Inject;

public class FetchByIdTask extends ServiceUseCase<ApiClient, String, ApiResponse> {
    @Inject
    FetchByIdTask(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(apiClient, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(String... params) {
        // Reads params[0] without a length check, so at least one argument is required.
        return this.getService().fetchById(params[0]);
    }
}
