/*
 * Dagger factory for MainRepository2 that combines constructor injection with member injection. It
 * keeps twenty-six providers. The first twenty-five (a UserManager, then converters and mappers)
 * go positionally into MainRepository2's constructor. The twenty-sixth, a ThreadExecutor, is
 * passed to RepositoryInjector.injectMembers only after the object exists. As a result, get and
 * newInstance return an instance that has already gone through member injection, and create gives
 * the same wiring as the constructor.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ManagerFactory implements Factory<MainRepository2> {
  /**
   * The numbers are argument positions, not priorities: dependency1 through dependency25 feed
   * MainRepository2's constructor in that order, with dependency1 first.
   */
  private final Provider<UserManager> dependency1;

  private final Provider<UserConverter> dependency2;

  private final Provider<ResponseConverter> dependency3;

  private final Provider<VipConverter> dependency4;

  private final Provider<VipPlanConverter> dependency5;

  private final Provider<VipPlanUpdateConverter> dependency6;

  private final Provider<OrderMapper2> dependency7;

  private final Provider<TrafficMapper> dependency8;

  private final Provider<SignInfoMapper> dependency9;

  private final Provider<CoinsLogMapper> dependency10;

  private final Provider<CoinsInfoMapper> dependency11;

  private final Provider<CoinsVipPlanMapper2> dependency12;

  private final Provider<PlatformMapper> dependency13;

  private final Provider<GiftMapper> dependency14;

  private final Provider<DailyLuckyMapper> dependency15;

  private final Provider<DailyLuckyLogMapper> dependency16;

  private final Provider<DailyLuckyLogListMapper> dependency17;

  private final Provider<GiftListMapper> dependency18;

  private final Provider<CoinsLogListMapper> dependency19;

  private final Provider<OrderListMapper> dependency20;

  private final Provider<TaskMapper> dependency21;

  private final Provider<TicketMapper> dependency22;

  private final Provider<TicketTypeMapper> dependency23;

  private final Provider<VipRecommendConverter> dependency24;

  private final Provider<VipUpdateConverter> dependency25;

  /**
   * Not a constructor argument. This ThreadExecutor is used only in the member-injection call that
   * follows construction in newInstance.
   */
  private final Provider<ThreadExecutor> dependency26;

  /**
   * Delegates to newInstance, so each call builds a fresh MainRepository2. The factory keeps no
   * instance, so any reuse across calls has to come from elsewhere in the graph.
   */
  @Override
  public MainRepository2 get() {
    return newInstance();
  }

  /**
   * Only stores the providers without calling them, so no dependency is created until get or
   * newInstance runs. create forwards its twenty-six arguments in this same order.
   */
  public ManagerFactory(Provider<UserManager> dependency1Provider,
      Provider<UserConverter> dependency2Provider,
      Provider<ResponseConverter> dependency3Provider, Provider<VipConverter> dependency4Provider,
      Provider<VipPlanConverter> dependency5Provider,
      Provider<VipPlanUpdateConverter> dependency6Provider,
      Provider<OrderMapper2> dependency7Provider, Provider<TrafficMapper> dependency8Provider,
      Provider<SignInfoMapper> dependency9Provider,
      Provider<CoinsLogMapper> dependency10Provider,
      Provider<CoinsInfoMapper> dependency11Provider,
      Provider<CoinsVipPlanMapper2> dependency12Provider,
      Provider<PlatformMapper> dependency13Provider, Provider<GiftMapper> dependency14Provider,
      Provider<DailyLuckyMapper> dependency15Provider,
      Provider<DailyLuckyLogMapper> dependency16Provider,
      Provider<DailyLuckyLogListMapper> dependency17Provider,
      Provider<GiftListMapper> dependency18Provider,
      Provider<CoinsLogListMapper> dependency19Provider,
      Provider<OrderListMapper> dependency20Provider, Provider<TaskMapper> dependency21Provider,
      Provider<TicketMapper> dependency22Provider,
      Provider<TicketTypeMapper> dependency23Provider,
      Provider<VipRecommendConverter> dependency24Provider,
      Provider<VipUpdateConverter> dependency25Provider,
      Provider<ThreadExecutor> dependency26Provider) {
    this.dependency1 = dependency1Provider;
    this.dependency2 = dependency2Provider;
    this.dependency3 = dependency3Provider;
    this.dependency4 = dependency4Provider;
    this.dependency5 = dependency5Provider;
    this.dependency6 = dependency6Provider;
    this.dependency7 = dependency7Provider;
    this.dependency8 = dependency8Provider;
    this.dependency9 = dependency9Provider;
    this.dependency10 = dependency10Provider;
    this.dependency11 = dependency11Provider;
    this.dependency12 = dependency12Provider;
    this.dependency13 = dependency13Provider;
    this.dependency14 = dependency14Provider;
    this.dependency15 = dependency15Provider;
    this.dependency16 = dependency16Provider;
    this.dependency17 = dependency17Provider;
    this.dependency18 = dependency18Provider;
    this.dependency19 = dependency19Provider;
    this.dependency20 = dependency20Provider;
    this.dependency21 = dependency21Provider;
    this.dependency22 = dependency22Provider;
    this.dependency23 = dependency23Provider;
    this.dependency24 = dependency24Provider;
    this.dependency25 = dependency25Provider;
    this.dependency26 = dependency26Provider;
  }

  public MainRepository2 newInstance() {
    // Calls get on each of the first twenty-five providers exactly once, left to right. For
    // example, two calls to newInstance produce two repositories, each built from its own
    // dependency2.get() call; whether those results are distinct objects depends on that provider.
    MainRepository2 instance = new MainRepository2(dependency1.get(), dependency2.get(), dependency3.get(), dependency4.get(), dependency5.get(), dependency6.get(), dependency7.get(), dependency8.get(), dependency9.get(), dependency10.get(), dependency11.get(), dependency12.get(), dependency13.get(), dependency14.get(), dependency15.get(), dependency16.get(), dependency17.get(), dependency18.get(), dependency19.get(), dependency20.get(), dependency21.get(), dependency22.get(), dependency23.get(), dependency24.get(), dependency25.get());
    // inject members
    RepositoryInjector.injectMembers(instance, dependency26.get());
    // Returned only after RepositoryInjector.injectMembers has run with the ThreadExecutor, so
    // callers of this factory receive an instance that has finished member injection.
    return instance;
  }

  /**
   * Static equivalent of the constructor. It takes the same twenty-six providers in the same order
   * and returns them wrapped as a Factory.
   */
  public static Factory<MainRepository2> create(Provider<UserManager> dependency1Provider,
      Provider<UserConverter> dependency2Provider,
      Provider<ResponseConverter> dependency3Provider, Provider<VipConverter> dependency4Provider,
      Provider<VipPlanConverter> dependency5Provider,
      Provider<VipPlanUpdateConverter> dependency6Provider,
      Provider<OrderMapper2> dependency7Provider, Provider<TrafficMapper> dependency8Provider,
      Provider<SignInfoMapper> dependency9Provider,
      Provider<CoinsLogMapper> dependency10Provider,
      Provider<CoinsInfoMapper> dependency11Provider,
      Provider<CoinsVipPlanMapper2> dependency12Provider,
      Provider<PlatformMapper> dependency13Provider, Provider<GiftMapper> dependency14Provider,
      Provider<DailyLuckyMapper> dependency15Provider,
      Provider<DailyLuckyLogMapper> dependency16Provider,
      Provider<DailyLuckyLogListMapper> dependency17Provider,
      Provider<GiftListMapper> dependency18Provider,
      Provider<CoinsLogListMapper> dependency19Provider,
      Provider<OrderListMapper> dependency20Provider, Provider<TaskMapper> dependency21Provider,
      Provider<TicketMapper> dependency22Provider,
      Provider<TicketTypeMapper> dependency23Provider,
      Provider<VipRecommendConverter> dependency24Provider,
      Provider<VipUpdateConverter> dependency25Provider,
      Provider<ThreadExecutor> dependency26Provider) {
    return new ManagerFactory(dependency1Provider, dependency2Provider, dependency3Provider, dependency4Provider, dependency5Provider, dependency6Provider, dependency7Provider, dependency8Provider, dependency9Provider, dependency10Provider, dependency11Provider, dependency12Provider, dependency13Provider, dependency14Provider, dependency15Provider, dependency16Provider, dependency17Provider, dependency18Provider, dependency19Provider, dependency20Provider, dependency21Provider, dependency22Provider, dependency23Provider, dependency24Provider, dependency25Provider, dependency26Provider);
  }
}
