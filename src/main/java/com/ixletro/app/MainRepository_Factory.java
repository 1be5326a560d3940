/*
 * Builds MainRepository for Dagger from ten providers: nine feed the constructor, and the tenth
 * supplies a ThreadExecutor that RepositoryInjector receives once the instance exists. Providers
 * are stored, not called, when the factory is made, so no dependency is resolved until get runs,
 * and every get resolves them all again.
 */
package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<ConnectPool> componentProvider;

  private final Provider<LineConverter2> lineConverterProvider;

  private final Provider<ResponseConverter> responseConverterProvider;

  private final Provider<SecretConverter2> secretConverterProvider;

  private final Provider<TestTargetConverter> testTargetConverterProvider;

  private final Provider<CodeConverter> codeConverterProvider;

  private final Provider<TrafficConverter> trafficConverterProvider;

  private final Provider<TrafficPlanConverter> trafficPlanConverterProvider;

  private final Provider<OrderMapper2> orderMapperProvider;

  /**
   * Not a constructor argument; read only in newInstance after the repository is built.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Stores each provider as given and calls none of them.
   */
  public MainRepository_Factory(Provider<ConnectPool> componentProvider,
      Provider<LineConverter2> lineConverterProvider,
      Provider<ResponseConverter> responseConverterProvider,
      Provider<SecretConverter2> secretConverterProvider,
      Provider<TestTargetConverter> testTargetConverterProvider,
      Provider<CodeConverter> codeConverterProvider,
      Provider<TrafficConverter> trafficConverterProvider,
      Provider<TrafficPlanConverter> trafficPlanConverterProvider,
      Provider<OrderMapper2> orderMapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.componentProvider = componentProvider;
    this.lineConverterProvider = lineConverterProvider;
    this.responseConverterProvider = responseConverterProvider;
    this.secretConverterProvider = secretConverterProvider;
    this.testTargetConverterProvider = testTargetConverterProvider;
    this.codeConverterProvider = codeConverterProvider;
    this.trafficConverterProvider = trafficConverterProvider;
    this.trafficPlanConverterProvider = trafficPlanConverterProvider;
    this.orderMapperProvider = orderMapperProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public MainRepository get() {
    // Every call builds a new repository; this factory keeps no instance of its own.
    return newInstance();
  }

  public MainRepository newInstance() {
    // Arguments follow MainRepository's constructor order, component first and orderMapper last,
    // so a change to that constructor must be mirrored here.
    MainRepository instance = new MainRepository(
        componentProvider.get(),
        lineConverterProvider.get(),
        responseConverterProvider.get(),
        secretConverterProvider.get(),
        testTargetConverterProvider.get(),
        codeConverterProvider.get(),
        trafficConverterProvider.get(),
        trafficPlanConverterProvider.get(),
        orderMapperProvider.get());
    // Runs after the constructor returns, so the ThreadExecutor passed here is not available
    // inside MainRepository's constructor.
    RepositoryInjector.injectMembers(instance, threadExecutorProvider.get());
    return instance;
  }

  /**
   * Unlike the no-argument factories, this returns a new factory on each call, bound to the given
   * providers.
   */
  public static Factory<MainRepository> create(
      Provider<ConnectPool> componentProvider,
      Provider<LineConverter2> lineConverterProvider,
      Provider<ResponseConverter> responseConverterProvider,
      Provider<SecretConverter2> secretConverterProvider,
      Provider<TestTargetConverter> testTargetConverterProvider,
      Provider<CodeConverter> codeConverterProvider,
      Provider<TrafficConverter> trafficConverterProvider,
      Provider<TrafficPlanConverter> trafficPlanConverterProvider,
      Provider<OrderMapper2> orderMapperProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new MainRepository_Factory(componentProvider, lineConverterProvider, responseConverterProvider, secretConverterProvider, testTargetConverterProvider, codeConverterProvider, trafficConverterProvider, trafficPlanConverterProvider, orderMapperProvider, threadExecutorProvider);
  }
}
