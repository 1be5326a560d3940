/*
 * Wraps the repository's loadList call as a use case that emits a list of ListItem values.
 */
package com.ixletro.app;

import rx.Observable;

import java.util.List;

import javax.inject.Inject;

public class LoadListTask extends ServiceUseCase<FeedRepositoryContract, Object, List<ListItem>> {
    @Inject
    LoadListTask(FeedRepositoryContract repositoryContract, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        // Package-private constructor, reached through injection or the factory in the same
        // package.
        super(repositoryContract, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<List<ListItem>> buildUseCaseObservable(Object... params) {
        // No input is needed; params are ignored.
        return this.getService().loadList();
    }
}
