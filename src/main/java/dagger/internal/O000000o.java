package dagger.internal;

/**
 * A scoped provider that uses double-checked locking to ensure that an object is only
 * created once.
 */
public final class O000000o<T> implements javax.inject.Provider<T> {

    /**
     * This sentinel marks "not yet computed", so a null returned by the provider is still cached.
     */
    private static final Object O00000Oo = new Object();

    private volatile javax.inject.Provider<T> O00000o0_3;
    /**
     * The field is volatile so the unsynchronized first read sees a fully published result.
     */
    private volatile Object O00000o = O00000Oo;

    private O000000o(javax.inject.Provider<T> provider) {
        assert provider != null;
        this.O00000o0_3 = provider;
    }

    @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
    @Override
    public T get() {
        Object result = O00000o;
        if (result == O00000Oo) {
            synchronized (this) {
                // The value is re-read under the lock because another thread may have filled it
                // meanwhile.
                result = O00000o;
                if (result == O00000Oo) {
                    result = O00000o0_3.get();

                    /* Get the current instance and test to see if the call to provider.get() has
                     * resulted in a recursive call.  If it returns the same instance, we'll allow
                     * it, but if it returns different instances, throw an error */
                    Object currentInstance = O00000o;
                    if (currentInstance != O00000Oo && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". This is likely due to a "
                                        + "circular dependency.");
                    }
                    O00000o = result;
                    // The delegate is dropped once a result is cached; it is never called again,
                    // so it can be collected.
                    O00000o0_3 = null;
                }
            }
        }
        return (T) result;
    }

    /**
     * Returns a {@link javax.inject.Provider} that caches the value from the given delegate provider.
     */
    public static <T> javax.inject.Provider<T> O000000o(javax.inject.Provider<T> delegate) {
        // A null delegate fails here with NullPointerException.
        O00000o0.O000000o(delegate);
        // A provider that already caches is returned as is, so it is never wrapped twice.
        if (delegate instanceof O000000o) {
            return delegate;
        }
        return new O000000o<T>(delegate);
    }

}
