/*
 * Exposes the repository's sync call as a use case emitting a GeneralRequestLocation, with the
 * injected dependencies handed to the base class.
 */
package com.ixletro.app;

import rx.Observable;

import javax.inject.Inject;

public class SyncTask extends ServiceUseCase<FeedRepositoryContract, Object, GeneralRequestLocation> {
    @Inject
    SyncTask(FeedRepositoryContract repositoryContract, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(repositoryContract, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<GeneralRequestLocation> buildUseCaseObservable(Object... params) {
        // Takes no input; params are ignored.
        return this.getService().sync();
    }
}
