package com.ixletro.app;

import rx.Subscriber;

/**
 * The subscriber a UseCase hands its results to. Subclasses override onComplete(); rx calls
 * onCompleted(), which is passed on to it.
 */
public abstract class Emitter<T> extends Subscriber<T> {

    public abstract void onComplete();

    @Override
    public void onCompleted() {
        onComplete();
    }
}
