/*
 * Exposes the repository's clear call as a use case; the base class receives the repository,
 * executor and scheduler injected here.
 */
package com.ixletro.app;

import rx.Observable;

import javax.inject.Inject;

public class ClearTask extends ServiceUseCase<FeedRepositoryContract, Object, ClearRequest> {
    @Inject
    ClearTask(FeedRepositoryContract repositoryContract, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(repositoryContract, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<ClearRequest> buildUseCaseObservable(Object... params) {
        // Any arguments passed in are ignored.
        return this.getService().clear();
    }
}
