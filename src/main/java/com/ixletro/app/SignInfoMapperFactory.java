/*
 * Dagger factory for SignInfoMapper; a single shared factory builds a new mapper on each get call.
 */
package com.ixletro.app;

import dagger.internal.Factory;

/**
 * Dagger factory for SignInfoMapper; a single shared factory builds a new mapper on each get call.
 */
public final class SignInfoMapperFactory implements Factory {
  private static final SignInfoMapperFactory INSTANCE = new SignInfoMapperFactory();

  @Override
  public Object get() {
    // No instance is cached, so every call returns a new mapper.
    return newInstance();
  }

  public SignInfoMapper newInstance() {
    return new SignInfoMapper();
  }

  public static Factory<SignInfoMapper> create() {
    return INSTANCE;
  }
}
