/*
 * Forwards each subscriber callback to a wrapped Observer.
 */
package com.ixletro.app;

public class SubscriberAdapter<T> extends EmptySubscriber<T> {
    private Observer<T> delegate;

    public SubscriberAdapter(Observer<T> observer) {
        delegate = observer;
    }
    @Override
    public void onNext(T o) {
        delegate.onNext(o);
    }

    @Override
    public void onError(Throwable t) {
        // Only onError guards the delegate: an exception it throws is printed and swallowed.
        // Exceptions thrown in onNext or onComplete still reach the caller.
        try {
            delegate.onError(t);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onComplete() {
        delegate.onComplete();
    }
}
