package com.ixletro.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns an entity F into a model T. A subclass overrides either convert or map (they are one
 * operation under two names); the list forms convert each item.
 */
public abstract class BaseConverter<F, T> {

    public T convert(F from) {
        return map(from);
    }

    public T map(F from) {
        return convert(from);
    }

    public List<T> convertList(List<F> from) {
        if (from == null) {
            return null;
        }
        List<T> to = new ArrayList<>(from.size());
        for (F item : from) {
            to.add(convert(item));
        }
        return to;
    }

    public List<T> convert(List<F> from) {
        return convertList(from);
    }

    public List<T> map(List<F> from) {
        return convertList(from);
    }

    /**
     * A number sent as text; anything that is not one gives 0.
     */
    protected static int safeParseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
