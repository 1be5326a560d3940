/*
 * Dagger factory for AnimationConfigMapper that holds a Provider of AnimationItemMapper. On each
 * get it builds a new config mapper around the item mapper the provider returns at that moment.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnimationConfigMapperFactory implements Factory {
    private final Provider<AnimationItemMapper> provider;

    public AnimationConfigMapperFactory(Provider<AnimationItemMapper> provider) {
        this.provider = provider;
    }

    public static Factory<AnimationConfigMapper> create(Provider<AnimationItemMapper> provider) {
        return new AnimationConfigMapperFactory(provider);
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public AnimationConfigMapper newInstance() {
        // The provider is asked on every call, not once at construction.
        return new AnimationConfigMapper(this.provider.get());
    }
}
