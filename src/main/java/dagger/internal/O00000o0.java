package dagger.internal;

/**
 * A collection of simple precondition checks.
 */
public final class O00000o0 {
    /**
     * Ensures that the given reference is not null.
     *
     * @throws NullPointerException if the given reference is null.
     */
    public static <T> T O000000o(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        // The same reference is returned so callers can check and assign in one expression.
        return reference;
    }

    /**
     * Ensures that the given reference is not null.
     *
     * @throws NullPointerException if the given reference is null.
     */
    public static <T> T O000000o(T reference, String errorMessage) {
        if (reference == null) {
            // The caller's message becomes the exception message.
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
