/*
 * Creates a new TrafficConverter on each provide call, using a TrafficItemConverter fetched from
 * the injected provider at that time. create wraps the provider in a new factory.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrafficConverterFactory implements Factory {
    private final Provider<TrafficItemConverter> provider;

    public TrafficConverterFactory(Provider<TrafficItemConverter> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provide();
    }

    public TrafficConverter provide() {
        return new TrafficConverter(provider.get());
    }

    public static Factory<TrafficConverter> create(Provider<TrafficItemConverter> provider) {
        return new TrafficConverterFactory(provider);
    }
}
