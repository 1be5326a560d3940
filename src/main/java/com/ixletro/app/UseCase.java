package com.ixletro.app;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * RQM is the parameter type and RPM the result type of one asynchronous call.
 */
public abstract class UseCase<RQM, RPM> {

    /**
     * Subscription of the running call.
     */
    private Subscription disposable = Subscriptions.empty();

    /**
     * Executor the call is subscribed on.
     */
    private ThreadExecutor threadExecutor;

    /**
     * The thread on which results will take place.
     */
    private SchedulerProvider postExecutionThread;

    public UseCase(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * The call runs on threadExecutor and its results arrive on the postExecutionThread scheduler.
     * The previous subscription is unsubscribed and replaced by the new one.
     */
    public void execute(Emitter<RPM> subscriber, RQM... params) {

        this.disposable.unsubscribe();
        this.disposable = this.buildUseCaseObservable(params)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .unsubscribeOn(Schedulers.from(threadExecutor))     // 注意该行代码是保证取消功能
                .subscribe(subscriber);
    }

    /**
     * Subclasses index params directly, so callers must pass what each subclass reads.
     */
    protected abstract Observable<RPM> buildUseCaseObservable(RQM... params);
}
