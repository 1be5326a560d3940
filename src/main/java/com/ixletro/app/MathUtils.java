package com.ixletro.app;

/**
 * Modulo that is never negative, for trimming paths (PathUtils).
 */
public final class MathUtils {

    private MathUtils() {
    }

    /**
     * Both values are truncated to int first; the result has the sign of y, e.g. floorMod(-1, 5) = 4.
     */
    public static int floorMod(float x, float y) {
        return Math.floorMod((int) x, (int) y);
    }
}
