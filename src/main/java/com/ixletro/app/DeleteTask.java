/*
 * Runs the repository's delete call for a single string argument as a use case emitting an
 * ApiResponse.
 */
package com.ixletro.app;

import rx.Observable;

import javax.inject.Inject;

public class DeleteTask extends ServiceUseCase<FeedRepositoryContract, String, ApiResponse> {
    @Inject
    DeleteTask(FeedRepositoryContract repositoryContract, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(repositoryContract, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ApiResponse> buildUseCaseObservable(String... params) {
        // Only the first string is passed on; further strings are dropped and an empty array
        // throws.
        return this.getService().delete(params[0]);
    }
}
