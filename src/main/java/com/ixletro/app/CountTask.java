/*
 * Wraps the repository's count call as a use case emitting a CountResult; the base class holds the
 * three injected dependencies.
 */
package com.ixletro.app;

import rx.Observable;

import javax.inject.Inject;

public class CountTask extends ServiceUseCase<FeedRepositoryContract, Object, CountResult> {
    @Inject
    CountTask(FeedRepositoryContract repositoryContract, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        super(repositoryContract, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<CountResult> buildUseCaseObservable(Object... params) {
        // The parameters are not used.
        return this.getService().count();
    }
}
