package com.ixletro.app;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.Transition.ViewAdapter;

/**
 * A transition that never runs.
 */
public class NoTransition<R> implements Transition<R> {

    /**
     * A single instance serves every R, because it holds no state.
     */
    static final NoTransition<?> NO_TRANSITION = new NoTransition<Object>();

    private static final TransitionFactory<?> FACTORY = new NoTransitionFactory<>();
    /**
     * Returns the shared factory that always builds {@link #NO_TRANSITION}.
     */
    @SuppressWarnings("unchecked") public static <R> TransitionFactory<R> factory() {
        return (TransitionFactory<R>) FACTORY;
    }

    /**
     * Does nothing and returns false.
     */
    @Override public boolean transition(R current, ViewAdapter adapter) {
        return false;
    }

    /**
     * Returns the shared {@link NoTransition} instance.
     */
    public static class NoTransitionFactory<R> implements TransitionFactory<R> {
        /**
         * Ignores both arguments and always returns the shared instance.
         */
        @Override public Transition<R> build(com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            @SuppressWarnings("unchecked") Transition<R> result = (Transition<R>) NO_TRANSITION;
            return result;
        }
    }
}
