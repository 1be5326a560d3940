package com.ixletro.app;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

/**
 * Null-safe checks and defaults for strings, arrays and collections.
 */
public class CollectionUtils2 {

    private CollectionUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isValidEmail(CharSequence text) {
        return !isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * The integer the text holds, or 0 when it holds none.
     */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String orDefault(String text, String def) {
        return isEmpty(text) ? def : text;
    }

    public static String defaultIfEmpty(String text, String def) {
        return orDefault(text, def);
    }

    public static String firstNonEmpty(String first, String second) {
        return orDefault(first, second);
    }

    public static <T> T defaultIfNull(T value, T def) {
        return value == null ? def : value;
    }

    /**
     * The first of the two that is not null.
     */
    public static <T> T coalesce(T first, T second) {
        return first != null ? first : second;
    }

    /**
     * Both texts one after the other; a null counts as empty.
     */
    public static String combine(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }

    /**
     * A price with its unit, e.g. "9.90 USD"; the unit is left off when empty.
     */
    public static String formatPrice(String price, String unit) {
        return (price == null ? "" : price) + (isEmpty(unit) ? "" : " " + unit);
    }

    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Joins a base url and a path with exactly one "/" between them.
     */
    public static String joinUrl(String base, String path) {
        if (isEmpty(base)) {
            return path == null ? "" : path;
        }
        if (isEmpty(path)) {
            return base;
        }
        return TextUtils.join("/", new String[]{base.replaceAll("/+$", ""), path.replaceAll("^/+", "")});
    }
}
