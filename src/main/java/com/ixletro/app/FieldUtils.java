package com.ixletro.app;

/**
 * Field value helpers.
 */
public class FieldUtils {

    private FieldUtils() {
    }

    /**
     * The value, or def when the value is null or empty.
     */
    public static String noEmpty(String value, String def) {
        return value == null || value.isEmpty() ? def : value;
    }
}
