/*
 * Exposes the API client's fetchByKey call, which takes a MessageRequest, as a use case that emits
 * an ApiResponse.
 */
package com.ixletro.app;

import rx.Observable;

import javax.inject.Inject;

public class FetchByKeyTask extends ServiceUseCase<ApiClient, MessageRequest, ApiResponse> {
    @Inject
    FetchByKeyTask(ApiClient apiClient, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(apiClient, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(MessageRequest... params) {
        // Requests beyond the first are ignored; zero requests throws
        // ArrayIndexOutOfBoundsException.
        return this.getService().fetchByKey(params[0]);
    }
}
