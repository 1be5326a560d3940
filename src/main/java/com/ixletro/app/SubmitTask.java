/*
 * Runs the repository's submit call for a FeedQuery as a use case emitting an ApiResponse, with
 * the three dependencies kept by the base class.
 */
package com.ixletro.app;

import rx.Observable;

import javax.inject.Inject;

public class SubmitTask extends ServiceUseCase<FeedRepositoryContract, FeedQuery, ApiResponse> {
    @Inject
    SubmitTask(FeedRepositoryContract repositoryContract, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(repositoryContract, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(FeedQuery... params) {
        // Only the first query is sent on; an empty array throws.
        return this.getService().submit(params[0]);
    }
}
