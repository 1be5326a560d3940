/*
 * Four named boxed Integer constants, holding the values one through four.
 */
package com.ixletro.app;

public final class IntConstants {
    public final static Integer VALUE_TWO = 2;
    public final static Integer VALUE_FOUR = 4;
    public final static Integer VALUE_ONE = 1;
    public final static Integer VALUE_THREE = 3;
}
