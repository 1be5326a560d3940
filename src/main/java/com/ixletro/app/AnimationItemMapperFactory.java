/*
 * Dagger factory reached through create, which always returns the same static object; each get or
 * newInstance builds a new AnimationItemMapper.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class AnimationItemMapperFactory implements Factory {
    private static final AnimationItemMapperFactory INSTANCE = new AnimationItemMapperFactory();

    public static Factory<AnimationItemMapper> create() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public AnimationItemMapper newInstance() {
        return new AnimationItemMapper();
    }
}
