package com.ixletro.app;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Sorting and null-safe checks used by the Kotlin side; the checks are CollectionUtils2's.
 */
public class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * Sorts the list in place; a null list is left alone.
     */
    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        if (list != null) {
            Collections.sort(list, comparator);
        }
    }

    public static boolean isEmpty(CharSequence text) {
        return CollectionUtils2.isEmpty(text);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return CollectionUtils2.isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return CollectionUtils2.isEmpty(map);
    }

    public static boolean isEmpty(Object[] array) {
        return CollectionUtils2.isEmpty(array);
    }

    public static String orDefault(String text, String def) {
        return CollectionUtils2.orDefault(text, def);
    }
}
