package com.ixletro.app;

/**
 * Receives the results of one request (SubscriberAdapter forwards a UseCase's results to it).
 */
public interface Observer<T> {

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
