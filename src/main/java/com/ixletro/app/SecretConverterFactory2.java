/*
 * Builds a new SecretConverter2 on each provide call, with a LineConverter2 taken from the
 * injected provider at that moment. create wraps the given provider in a new factory.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SecretConverterFactory2 implements Factory {
    private final Provider<LineConverter2> provider;

    public SecretConverterFactory2(Provider<LineConverter2> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provide();
    }

    public SecretConverter2 provide() {
        return new SecretConverter2(provider.get());
    }

    public static Factory<SecretConverter2> create(Provider<LineConverter2> provider) {
        return new SecretConverterFactory2(provider);
    }
}
