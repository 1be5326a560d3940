/*
 * Runs the repository's upload call for a PageRequest as a use case emitting GeneralNotifications.
 */
package com.ixletro.app;

import rx.Observable;

import javax.inject.Inject;

public class UploadTask extends ServiceUseCase<FeedRepositoryContract, PageRequest, GeneralNotifications> {
    @Inject
    UploadTask(FeedRepositoryContract repositoryContract, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        // The base class keeps the repository, executor and scheduler.
        super(repositoryContract, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<GeneralNotifications> buildUseCaseObservable(PageRequest... params) {
        // Only the first request is forwarded; an empty array throws
        // ArrayIndexOutOfBoundsException.
        return this.getService().upload(params[0]);
    }
}
