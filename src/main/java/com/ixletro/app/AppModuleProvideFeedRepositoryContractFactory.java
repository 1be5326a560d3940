/*
 * Dagger factory for the FeedRepositoryContract binding. Each get() takes a FeedRepository from
 * its provider and routes it through AppModule.provideFeedRepositoryContract, which returns the
 * same object typed as the contract.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideFeedRepositoryContractFactory implements Factory<FeedRepositoryContract> {
  private final AppModule module;

  private final javax.inject.Provider<FeedRepository> feedRepositoryProvider;

  @Override
  public FeedRepositoryContract get() {
    return provideFeedRepositoryContract();
  }

  public AppModuleProvideFeedRepositoryContractFactory(AppModule module,
      javax.inject.Provider<FeedRepository> feedRepositoryProvider) {
    this.module = module;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  public FeedRepositoryContract provideFeedRepositoryContract() {
    // checkNotNull turns a null module result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideFeedRepositoryContract(feedRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedRepositoryContract> create(AppModule module,
      javax.inject.Provider<FeedRepository> feedRepositoryProvider) {
    return new AppModuleProvideFeedRepositoryContractFactory(module, feedRepositoryProvider);
  }
}
