/*
 * Base for use cases that call one stored service. Subclasses read it through getService() when
 * they build their observable, while UseCase handles the scheduling and subscription.
 */
package com.ixletro.app;

import rx.Observable;

public abstract class ServiceUseCase<T, RQM, RPM> extends UseCase<RQM, RPM> {

    private T service;

    public ServiceUseCase(T service, ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.service = service;
    }

    protected T getService() {
        return service;
    }

    @Override
    protected abstract Observable<RPM> buildUseCaseObservable(RQM... params);
}
