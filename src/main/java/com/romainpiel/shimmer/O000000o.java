/*
 * Holds styleable constants: an attribute-id array for ShimmerView and index 0 into it.
 */
package com.romainpiel.shimmer;

public final class O000000o {
    public static final class O000000o_2 {
        public static final int ShimmerView_reflectionColor = 0;
        public static final int[] ShimmerView = {2130969502};
    }
}
