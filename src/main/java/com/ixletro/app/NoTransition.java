package com.ixletro.app;

/**
 * A transition that never runs.
 */
public class NoTransition<R> implements Matcher2<R> {

    /**
     * A single instance serves every R, because it holds no state.
     */
    static final NoTransition<?> NO_TRANSITION = new NoTransition<Object>();

    private static final MatcherFactory<?> FACTORY = new NoTransitionFactory<>();
    /**
     * Returns the shared factory that always builds {@link #NO_TRANSITION}.
     */
    @SuppressWarnings("unchecked") public static <R> MatcherFactory<R> factory() {
        return (MatcherFactory<R>) FACTORY;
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
    public static class NoTransitionFactory<R> implements MatcherFactory<R> {
        /**
         * Ignores both arguments and always returns the shared instance.
         */
        @Override public Matcher2<R> build(com.bumptech.glide.load.O000000o dataSource, boolean isFirstResource) {
            @SuppressWarnings("unchecked") Matcher2<R> result = (Matcher2<R>) NO_TRANSITION;
            return result;
        }
    }
}
