/*
 * Dagger factory that builds a CompositeProfileMapper by constructor injection followed by field
 * injection of the same two dependencies. create() first passes one BadgeMapper and one
 * SimpleInfoMapper to the constructor. CompositeProfileMapperInjector then assigns basicMapper and
 * simpleMapper again from a second get() on each provider.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositeProfileMapperFactory implements Factory<CompositeProfileMapper> {
  private Provider<BadgeMapper> badgeMapperProvider;

  private Provider<SimpleInfoMapper> simpleInfoMapperProvider;

  public CompositeProfileMapperFactory(
      Provider<BadgeMapper> badgeMapperProvider,
      Provider<SimpleInfoMapper> simpleInfoMapperProvider) {
    this.badgeMapperProvider = badgeMapperProvider;
    this.simpleInfoMapperProvider = simpleInfoMapperProvider;
  }

  @Override
  public CompositeProfileMapper get() {
    return create();
  }

  public CompositeProfileMapper create() {
    CompositeProfileMapper instance = newInstance(badgeMapperProvider.get(), simpleInfoMapperProvider.get());
    // Each provider is queried a second time here. If it returns a new object per call, the fields
    // end up holding these later instances rather than the ones given to the constructor.
    CompositeProfileMapperInjector.setBadgeMapper(instance, this.badgeMapperProvider.get());
    CompositeProfileMapperInjector.setSimpleInfoMapper(instance, this.simpleInfoMapperProvider.get());
    return instance;
  }

  public static CompositeProfileMapper newInstance(BadgeMapper basicMapper, SimpleInfoMapper simpleMapper) {
    return new CompositeProfileMapper(basicMapper, simpleMapper);
  }
}
