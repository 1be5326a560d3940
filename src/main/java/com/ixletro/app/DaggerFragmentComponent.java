/*
 * Wires presenters into three fragment types as the implementation of FragmentComponent2. The
 * Builder takes the required AppComponent2 and creates default UserModule, GeneralConfigModule and
 * ConnectModule instances. build() passes the Builder to the private constructor, which copies
 * those references into fields. Each public inject method delegates to a private helper. The
 * helper asks the app component for its services at call time, feeds them through task factories
 * and module provider methods, and passes the resulting presenters to the fragment's injector
 * class. Apart from its four fields, this class keeps nothing between inject calls.
 */
package com.ixletro.app;

import com.ixletro.app.vpn.ui.base.MainDiscoverFragment;
import com.ixletro.app.vpn.ui.base.MainDiscoverFragmentInjector;
import com.ixletro.app.vpn.ui.user.CoinsActivity;
import com.ixletro.app.vpn.ui.user.CoinsLogsFragmentInjector;
import com.ixletro.app.vpn.ui.user.GiftListActivity;
import com.ixletro.app.vpn.ui.user.GiftListFragmentInjector;

import dagger.internal.Preconditions;

public final class DaggerFragmentComponent implements FragmentComponent2 {
  /**
   * Source of the line, ads and repository services that every inject path reads, which is why
   * build() refuses to finish without it.
   */
  private AppComponent2 appComponent;

  private UserModule userModule;

  /**
   * Holds the GeneralConfigModule, which feeds only the discover fragment's banner list provider.
   */
  private GeneralConfigModule connectModule;

  /**
   * Holds the ConnectModule, used only by the request-code path of the discover fragment.
   */
  private ConnectModule discoverModule;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Copies the four references once, so later calls on the same Builder do not reach this
    // component.
    this.userModule = builder.userModule;
    this.appComponent = builder.appComponent;
    this.connectModule = builder.connectModule;
    this.discoverModule = builder.discoverModule;
  }

  @Override
  public void inject(CoinsActivity.CoinsLogsFragment fragment) {
    injectCoinsLogsFragment(fragment);
  }

  @Override
  public void inject(GiftListActivity.GiftListFragment fragment) {
    injectGiftListFragment(fragment);
  }

  @Override
  public void inject(MainDiscoverFragment fragment) {
    injectMainDiscoverFragment(fragment);
  }

  private CoinsActivity.CoinsLogsFragment injectCoinsLogsFragment(
      CoinsActivity.CoinsLogsFragment instance) {
    // The chain runs inside out. Three app services go into WriteTaskFactory, that task goes into
    // the user module's coins-log provider, and the result plus a user-info list mapper go into
    // the presenter. Each lookup is wrapped in checkNotNull, so a null from AppComponent2 or the
    // provider throws NullPointerException with the quoted message before the fragment's injector
    // runs.
    CoinsLogsFragmentInjector.inject(instance,
        CoinsLogsPresenterFactory.create(
            Preconditions.checkNotNull(
                UserCoinsLogsFactory.provideUserCoinsLogs(userModule,
                    WriteTaskFactory.newInstance(
                        Preconditions.checkNotNull(appComponent.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"),
            UserInfoListMapperFactory.create(
                UserInfoMapperFactory.newInstance())));
    return instance;
  }

  private GiftListActivity.GiftListFragment injectGiftListFragment(
      GiftListActivity.GiftListFragment instance) {
    // Same shape as the coins-log path, but with the gift task, the user module's gift provider
    // and a profile list mapper.
    GiftListFragmentInjector.inject(instance,
        GiftListPresenterFactory.newInstance(
            Preconditions.checkNotNull(
                UserGiftsFactory.provideUserGifts(userModule,
                    GiftTaskFactory.newInstance(
                        Preconditions.checkNotNull(appComponent.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"),
            ProfileListMapperFactory.create(
                ProfileMapperFactory.newInstance())));
    return instance;
  }

  private MainDiscoverFragment injectMainDiscoverFragment(MainDiscoverFragment instance) {
    // The four presenters are set one after another. If a later lookup throws, the earlier setters
    // have already run on the fragment. This banner presenter is the only one built from
    // getLineHandler and the connectModule field.
    MainDiscoverFragmentInjector.injectDiscoverPresenter(instance,
        GeneralBannerPresenterFactory.create(
            Preconditions.checkNotNull(
                GeneralBannerListFactory.provideGeneralBannerList(connectModule,
                    LoadListTaskFactory.newInstance(
                        Preconditions.checkNotNull(appComponent.getLineHandler(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"),
            ExtraConverterFactory.provideConverter()));
    // Feed provider: a task list from the user module's provider, paired with the
    // OrderMapperFactory2 instance.
    MainDiscoverFragmentInjector.injectDiscoverFeedProvider(instance,
        TaskListPresenterFactory.newInstance(
            Preconditions.checkNotNull(
                UserTaskListFactory.provideUserTaskList(userModule,
                    OrderSourceListTaskFactory.newInstance(
                        Preconditions.checkNotNull(appComponent.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"),
            OrderMapperFactory2.newInstance()));
    // The coins-reward presenter takes only the provider result, with no mapper argument.
    MainDiscoverFragmentInjector.injectDiscoverProvider(instance,
        CoinsRewardPresenterFactory.create(
            Preconditions.checkNotNull(
                UserCoinsRewardFactory.provideUserCoinsReward(userModule,
                    HandleTaskFactory.newInstance(
                        Preconditions.checkNotNull(appComponent.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method")));
    // The only path that reads discoverModule and appComponent.getLineFactory().
    MainDiscoverFragmentInjector.injectDiscoverHelper(instance,
        RequestCodePresenterFactory.create(
            Preconditions.checkNotNull(
                ConnectModuleProvideRequestCodeFactory.create(discoverModule,
                    SummaryUseCaseFactory.create(
                        Preconditions.checkNotNull(appComponent.getLineFactory(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getAdsService(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"),
            ProfileConverterFactory.provideConverter()));
    return instance;
  }

  /**
   * Only appComponent has a setter, so the three module fields stay null until build() fills them
   * with new defaults.
   */
  public static final class Builder {
    private AppComponent2 appComponent;

    private UserModule userModule;

    private GeneralConfigModule connectModule;

    private ConnectModule discoverModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent2 appComponent) {
      // A null argument fails here with NullPointerException, at the caller's line rather than
      // later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }


    /**
     * A missing appComponent fails with IllegalStateException, message "com.ixletro.app.AppComponent2
     * must be set". Module defaults are filled first.
     */
    public FragmentComponent2 build() {
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (connectModule == null) {
        this.connectModule = new GeneralConfigModule();
      }
      if (discoverModule == null) {
        this.discoverModule = new ConnectModule();
      }
      // This check runs after the defaults are filled, so a failed build leaves the Builder
      // holding module instances, and a retry after setting appComponent reuses them.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }
  }
}
