/*
 * Static setters that write CompositeProfileMapper's basicMapper and simpleMapper fields directly;
 * the factory calls them after construction.
 */
package com.ixletro.app;

public final class CompositeProfileMapperInjector {
  public static void setBadgeMapper(CompositeProfileMapper instance, BadgeMapper badgeMapper) {
    instance.basicMapper = badgeMapper;
  }

  public static void setSimpleInfoMapper(CompositeProfileMapper instance, SimpleInfoMapper simpleInfoMapper) {
    instance.simpleMapper = simpleInfoMapper;
  }
}
