/*
 * Wraps the API client's fetchDetail call as a use case that takes a detail request and emits the
 * API response.
 */
package com.ixletro.app;

import rx.Observable;

import javax.inject.Inject;

public class DetailUseCase extends ServiceUseCase<ApiClient, PayEnableRequest, ApiResponse> {

    @Inject
    DetailUseCase(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread) {
        super(apiClient, threadExecutor, postExecutionThread);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(PayEnableRequest... params) {
        // Only params[0] is read, so execute needs at least one request.
        return getService().fetchDetail(params[0]);
    }
}
