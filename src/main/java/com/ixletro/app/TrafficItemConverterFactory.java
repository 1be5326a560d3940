/*
 * Returns a new TrafficItemConverter from every get or provide call. create returns one shared
 * factory instance.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class TrafficItemConverterFactory implements Factory {
    private static final TrafficItemConverterFactory INSTANCE = new TrafficItemConverterFactory();

    @Override
    public Object get() {
        return provide();
    }

    public TrafficItemConverter provide() {
        return new TrafficItemConverter();
    }

    public static Factory<TrafficItemConverter> create() {
        return INSTANCE;
    }
}
