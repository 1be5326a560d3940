package com.ixletro.app;

/**
 * Name of a payload encoding (for example "proto"), as TransportRuntime, SupportedEncodingConverterFactory
 * and EncodedRequest use it. Two values with the same name are equal.
 */
public final class Priority {
    private final String name;

    private Priority(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    public static Priority of(String name) {
        return new Priority(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Priority && name.equals(((Priority) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
