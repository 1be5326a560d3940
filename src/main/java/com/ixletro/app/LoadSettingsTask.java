/*
 * Exposes the repository's loadSettings call as a use case emitting an AnimationConfig.
 */
package com.ixletro.app;

import rx.Observable;

import javax.inject.Inject;

public class LoadSettingsTask extends ServiceUseCase<FeedRepositoryContract, Object, AnimationConfig> {
    @Inject
    LoadSettingsTask(FeedRepositoryContract repositoryContract, ThreadExecutor threadExecutor, SchedulerProvider schedulerProvider) {
        // Package-private constructor, reached through injection or the factory in this package.
        super(repositoryContract, threadExecutor, schedulerProvider);
    }

    @Override
    protected Observable<AnimationConfig> buildUseCaseObservable(Object... params) {
        // Takes no input; params are ignored.
        return this.getService().loadSettings();
    }
}
