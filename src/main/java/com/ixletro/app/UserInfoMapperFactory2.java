/*
 * Dagger factory for UserInfoMapper2. With no dependencies, each get() or create() call returns a
 * new mapper built through newInstance.
 */
package com.ixletro.app;

import dagger.internal.Factory;

public final class UserInfoMapperFactory2 implements Factory<UserInfoMapper2> {
  private static final UserInfoMapperFactory2 INSTANCE = new UserInfoMapperFactory2();

  @Override
  public UserInfoMapper2 get() {
    return create();
  }

  public UserInfoMapper2 create() {
    return newInstance();
  }

  public static UserInfoMapper2 newInstance() {
    return new UserInfoMapper2();
  }
}
