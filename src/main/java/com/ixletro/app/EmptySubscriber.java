package com.ixletro.app;

/**
 * Empty Subscriber
 */
public class EmptySubscriber<T> extends Emitter<T> {

    @Override
    public void onNext(T response) {
        // Nothing to do here
    }

    /**
     * Errors are dropped, so a call subscribed with this reports no failure.
     */
    @Override
    public void onError(Throwable throwable) {
        // Nothing to do here
    }

    @Override
    public void onComplete() {
        // Nothing to do here
    }
}
