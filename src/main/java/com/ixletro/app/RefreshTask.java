/*
 * Exposes the repository's refresh call as a use case emitting an ApiResponse, with the injected
 * dependencies handed to the base class.
 */
package com.ixletro.app;

import rx.Observable;

import javax.inject.Inject;

public class RefreshTask extends ServiceUseCase<FeedRepositoryContract, Object, ApiResponse> {
    @Inject
    RefreshTask(FeedRepositoryContract repositoryContract, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(repositoryContract, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(Object... params) {
        // Takes no input; params are ignored.
        return this.getService().refresh();
    }
}
