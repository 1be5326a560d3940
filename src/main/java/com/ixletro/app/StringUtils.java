/*
 * A static facade over CollectionUtils2's string checks, with no state and no logic of its own.
 */
package com.ixletro.app;

/**
 * String checks; the same as CollectionUtils2's.
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return CollectionUtils2.isEmpty(text);
    }

    public static String orDefault(String text, String def) {
        return CollectionUtils2.orDefault(text, def);
    }
}
