/*
 * Holds the application-wide object graph: initialize wires javax.inject providers in dependency
 * order, and most are wrapped in DoubleCheck so each yields one lazily created instance for the
 * component's lifetime. Nothing is instantiated during wiring; objects are created the first time
 * a provider's get() runs, together with whatever they depend on. Five of these singletons are
 * exposed through the AppComponent2 getters, which the activity-level component reads to build its
 * use cases. An AppModule must be supplied through the builder before build().
 */
package com.ixletro.app;

import android.content.Context;

import com.ixletro.app.data.cache.DiskCacheImpl;
import com.ixletro.app.data.cache.DiskCacheImplFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent2 {

    /**
     * Every provider field is assigned exactly once in initialize. Those not wrapped in
     * DoubleCheck produce a new object on each get().
     */
    private javax.inject.Provider<Context> contextProvider;
    private javax.inject.Provider<TaskExecutor> taskExecutorProvider;
    private javax.inject.Provider<ThreadExecutor> threadExecutorProvider;
    private javax.inject.Provider<DefaultConfigProvider> defaultConfigProvider;
    private javax.inject.Provider<SchedulerProvider> schedulerProvider;
    private javax.inject.Provider<GeneralRepository> generalRepositoryProvider;
    private javax.inject.Provider<GeneralContract> generalContractProvider;
    private javax.inject.Provider<DiskCacheImpl> diskCacheProvider;
    private javax.inject.Provider<ConfigCacheImpl> configCacheImplProvider;
    private javax.inject.Provider<ConfigCache> configCacheProvider;
    private javax.inject.Provider poolProvider;
    private javax.inject.Provider<TestMapper> testMapperProvider;
    private javax.inject.Provider<FeedDataSource> feedDataSourceProvider;
    private javax.inject.Provider<TestListMapper> testListMapperProvider;
    private javax.inject.Provider<ResponseConverter> responseConverterProvider;
    private javax.inject.Provider<FeedRepository> feedRepositoryProvider;
    private javax.inject.Provider<NotificationListMapper> notificationListMapperProvider;
    private javax.inject.Provider<AnimationConfigMapper> animationConfigMapperProvider;
    private javax.inject.Provider<FeedRepositoryContract> feedRepositoryContractProvider;
    private javax.inject.Provider<UserContract> userContractProvider;
    private javax.inject.Provider<UserRepository> userRepoProvider;
    private javax.inject.Provider<UserCacheImpl> userCacheImplProvider;
    private javax.inject.Provider<UserCache> userCacheProvider;
    private javax.inject.Provider<UserPresenter> userPresenterProvider;
    private javax.inject.Provider userRepositoryProvider;
    private javax.inject.Provider<UserManager> userManagerProvider;
    private javax.inject.Provider<VipPlanConverter> vipPlanConverterProvider;
    private javax.inject.Provider<CoinsLogListMapper> coinsLogListMapperProvider;
    private javax.inject.Provider<DailyLuckyLogListMapper> dailyLuckyLogListMapperProvider;
    private javax.inject.Provider<OrderListMapper> orderListMapperProvider;
    private javax.inject.Provider<MainRepository2> mainRepository2Provider;
    private javax.inject.Provider<LineInfoService> lineInfoServiceProvider;
    private javax.inject.Provider<SecretConverter2> secretConverter2Provider;
    private javax.inject.Provider<ProxyContract> proxyServiceProvider;
    private javax.inject.Provider<ProxyRepository> proxyRepositoryProvider;
    private javax.inject.Provider<TestTargetCacheImpl> testTargetCacheImplProvider;
    private javax.inject.Provider<TestTargetCache> testTargetCacheProvider;
    private javax.inject.Provider<ConnectRepository> connectApiProvider;
    private javax.inject.Provider delegateProvider;
    private javax.inject.Provider<ConnectPool> connectPoolProvider;
    private javax.inject.Provider<HostContract> hostContractProvider;
    private javax.inject.Provider<MainRepository> mainRepositoryProvider;
    private javax.inject.Provider<TrafficConverter> trafficConverterProvider;
    private javax.inject.Provider<ApiClient> apiClientProvider;
    private javax.inject.Provider<HostPresenter> hostPresenterProvider;
    private javax.inject.Provider<ApiService> apiServiceProvider;
    private javax.inject.Provider localComponentProvider;
    private javax.inject.Provider<NewsMapper> newsMapperProvider;
    private javax.inject.Provider<NewsListMapper> newsListMapperProvider;
    private javax.inject.Provider<LocalRepositoryContract> localServiceProvider;
    private javax.inject.Provider<LocalRepository> localRepositoryProvider;
    private javax.inject.Provider<GiftListMapper> giftListMapperProvider;
    private javax.inject.Provider<AppInfoRepository> generalApiProvider;

    /**
     * Private; reachable only through AppComponentBuilder.build(), which has already checked that
     * appModule is set.
     */
    private DaggerAppComponent(AppComponentBuilder builder) {
        initialize(builder);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponentBuilder builder) {
        // The context comes from the supplied AppModule and is shared by the disk cache and by the
        // feed, user, connect and local pools.
        this.contextProvider = DoubleCheck.provider(AppModuleProvideContextFactory.create(builder.appModule));
        this.taskExecutorProvider = DoubleCheck.provider(TaskExecutorFactory.create());
        this.threadExecutorProvider = DoubleCheck.provider(AppModuleProvideThreadExecutorFactory.create(builder.appModule, taskExecutorProvider));
        this.defaultConfigProvider = DoubleCheck.provider(DefaultConfigProviderFactory.newInstance());
        this.schedulerProvider = DoubleCheck.provider(AppModuleProvideSchedulerProviderFactory.create(builder.appModule, defaultConfigProvider));
        this.generalRepositoryProvider = DoubleCheck.provider(GeneralRepository_Factory.create());
        this.generalContractProvider = DoubleCheck.provider(AppModuleProvideGeneralContractFactory.create(builder.appModule, generalRepositoryProvider));
        this.diskCacheProvider = DoubleCheck.provider(DiskCacheImplFactory.create(contextProvider));
        // Unscoped, but its only consumer on the next line is DoubleCheck-wrapped, so in practice
        // it is asked for an instance once.
        this.configCacheImplProvider = ConfigCacheFactory.create(diskCacheProvider);
        this.configCacheProvider = DoubleCheck.provider(AppModuleProvideConfigCacheFactory.create(builder.appModule, configCacheImplProvider));
        // Combines the general contract with the config cache. The resulting pool is passed to
        // GeneralPoolFactory below along with the unscoped generalApiProvider.
        this.poolProvider = DoubleCheck.provider(AppInfoPresenterFactory.create(generalContractProvider, configCacheProvider));
        this.generalApiProvider = GeneralApiImplFactory.create(configCacheProvider);
        this.feedDataSourceProvider = DoubleCheck.provider(GeneralPoolFactory.create(contextProvider, poolProvider, generalApiProvider));
        this.testMapperProvider = DoubleCheck.provider(TestMapperFactory.create());
        this.testListMapperProvider = TestListMapperFactory.create(testMapperProvider);
        this.responseConverterProvider = DoubleCheck.provider(ResponseConverterFactory.create());
        this.notificationListMapperProvider = NotificationListMapperFactory.create(NotificationMapperFactory.create());
        this.animationConfigMapperProvider = AnimationConfigMapperFactory.create(AnimationItemMapperFactory.create());
        // The feed repository receives its data source, mappers, response converter and the thread
        // executor. It is a singleton, so every mapper it receives is fixed at its first creation.
        this.feedRepositoryProvider = DoubleCheck.provider(FeedRepositoryFactory.create(feedDataSourceProvider, testListMapperProvider, responseConverterProvider, VersionMapperFactory.create(), notificationListMapperProvider, BannerMapperFactory.create(), NotificationMapperFactory.create(), LocationMapperFactory.create(), animationConfigMapperProvider, threadExecutorProvider));
        this.feedRepositoryContractProvider = DoubleCheck.provider(AppModuleProvideFeedRepositoryContractFactory.create(builder.appModule, feedRepositoryProvider));
        this.userRepoProvider = DoubleCheck.provider(UserRepository_Factory.create());
        this.userContractProvider = DoubleCheck.provider(AppModuleProvideUserContractFactory.create(builder.appModule, userRepoProvider));
        this.userCacheImplProvider = UserCacheFactory.create(diskCacheProvider);
        this.userCacheProvider = DoubleCheck.provider(AppModuleProvideUserCacheFactory.create(builder.appModule, userCacheImplProvider));
        // Pairs the user contract with the user cache. userPresenterProvider on the next line also
        // reads the user cache, so both end up seeing the same singleton cache.
        this.userRepositoryProvider = DoubleCheck.provider(UserRepositoryFactory.create(userContractProvider, userCacheProvider));
        this.userPresenterProvider = UserPresenterFactory.create(userCacheProvider);
        this.userManagerProvider = DoubleCheck.provider(UserManagerFactory.create(contextProvider, userRepositoryProvider, userPresenterProvider));
        this.vipPlanConverterProvider = VipPlanConverterFactory.create(PriceMapperFactory.create(), PayTypeMapperFactory.create());
        this.dailyLuckyLogListMapperProvider = DailyLuckyLogListMapperFactory.create(DailyLuckyLogMapperFactory.create());
        this.giftListMapperProvider = GiftListMapperFactory.create(GiftMapperFactory.create());
        this.coinsLogListMapperProvider = CoinsLogListMapperFactory.create(CoinsLogItemMapperFactory.create());
        this.orderListMapperProvider = OrderListMapperFactory.create(OrderMapperFactory.create());
        // The largest singleton in the graph: it takes the user manager, many single-use mapper
        // factories, the list mappers above and the thread executor. Requesting it builds the
        // whole user chain on first use.
        this.mainRepository2Provider = DoubleCheck.provider(ManagerFactory.create(userManagerProvider, UserConverterFactory.create(), responseConverterProvider, VipConverterFactory.create(), vipPlanConverterProvider, VipPlanUpdateConverterFactory.create(), OrderMapperFactory.create(), TrafficMapperFactory.create(), SignInfoMapperFactory.create(), CoinsLogItemMapperFactory.create(), CoinsInfoMapperFactory.create(), CoinsVipPlanMapperFactory2.create(), PlatformMapperFactory.create(), GiftMapperFactory.create(), DailyLuckyMapperFactory.create(), DailyLuckyLogMapperFactory.create(), dailyLuckyLogListMapperProvider, giftListMapperProvider, coinsLogListMapperProvider, orderListMapperProvider, TaskMapperFactory.create(), TicketMapperFactory.create(), TicketTypeMapperFactory.create(), VipRecommendConverterFactory.create(), VipUpdateConverterFactory.create(), threadExecutorProvider));
        // Exposed through getLineInfoService, which the activity component uses only for the
        // billing presenter.
        this.lineInfoServiceProvider = DoubleCheck.provider(AppModuleProvideLineInfoServiceFactory.create(builder.appModule, mainRepository2Provider));
        this.proxyRepositoryProvider = DoubleCheck.provider(ProxyRepositoryFactory.create());
        this.proxyServiceProvider = DoubleCheck.provider(AppModuleProvideProxyContractFactory.create(builder.appModule, proxyRepositoryProvider));
        this.testTargetCacheImplProvider = TestTargetCacheFactory.create(diskCacheProvider);
        this.testTargetCacheProvider = DoubleCheck.provider(AppModuleProvideTestTargetCacheFactory.create(builder.appModule, testTargetCacheImplProvider));
        // Both the delegate and the connect API on the next line read testTargetCacheProvider, so
        // they share one test-target cache.
        this.delegateProvider = DoubleCheck.provider(ConnectDelegateFactory.create(proxyServiceProvider, testTargetCacheProvider));
        this.connectApiProvider = ConnectApiImplFactory.create(testTargetCacheProvider);
        // Depends on delegateProvider and connectApiProvider, so both must be assigned before this
        // line.
        this.connectPoolProvider = DoubleCheck.provider(ConnectPoolFactory.create(contextProvider, delegateProvider, connectApiProvider));
        this.secretConverter2Provider = SecretConverterFactory2.create(LineConverterFactory2.create());
        this.trafficConverterProvider = TrafficConverterFactory.create(TrafficItemConverterFactory.create());
        // The main repository sits on the connect pool and several converters. It feeds the API
        // client on the next line, which getLineFactory returns.
        this.mainRepositoryProvider = DoubleCheck.provider(MainRepository_Factory.create(connectPoolProvider, LineConverterFactory2.create(), responseConverterProvider, secretConverter2Provider, TestTargetConverterFactory.create(), CodeConverterFactory.create(), trafficConverterProvider, MapperTargetFactory.create(), OrderMapperFactory.create(), threadExecutorProvider));
        this.apiClientProvider = DoubleCheck.provider(AppModuleProvideApiClientFactory.create(builder.appModule, mainRepositoryProvider));
        this.hostPresenterProvider = DoubleCheck.provider(HostPresenter_Factory.create());
        this.hostContractProvider = DoubleCheck.provider(AppModuleProvideHostContractFactory.create(builder.appModule, hostPresenterProvider));
        // Starts the local chain: host presenter to host contract to local component to API
        // service to local repository to local contract, each built only when the next one is
        // first requested.
        this.localComponentProvider = DoubleCheck.provider(LocalComponentFactory.create(hostContractProvider));
        this.apiServiceProvider = DoubleCheck.provider(LocalPoolFactory.create(contextProvider, localComponentProvider));
        this.newsMapperProvider = NewsMapperFactory.create(AdsMapperFactory.create());
        this.newsListMapperProvider = NewsListMapperFactory.create(newsMapperProvider);
        this.localRepositoryProvider = DoubleCheck.provider(LocalRepository_Factory.create(apiServiceProvider, newsListMapperProvider, newsMapperProvider, threadExecutorProvider));
        this.localServiceProvider = DoubleCheck.provider(AppModuleProvideLocalRepositoryContractFactory.create(builder.appModule, localRepositoryProvider));
    }


    /**
     * All five getters are backed by DoubleCheck providers, so repeated calls return the same
     * instance. The first call to getLineFactory, for example, builds the API client, main
     * repository, connect pool and their dependencies.
     */
    @Override
    public ThreadExecutor getAdsService() {
        return threadExecutorProvider.get();
    }

    @Override
    public SchedulerProvider getAdsRepository() {
        return schedulerProvider.get();
    }

    @Override
    public FeedRepositoryContract getLineHandler() {
        return feedRepositoryContractProvider.get();
    }

    @Override
    public LineInfoService getLineInfoService() {
        return lineInfoServiceProvider.get();
    }

    @Override
    public ApiClient getLineFactory() {
        return apiClientProvider.get();
    }


    /**
     * Collects the single required AppModule for a DaggerAppComponent.
     */
    public static final class AppComponentBuilder {
        private AppModule appModule;

        private AppComponentBuilder() {
        }

        /**
         * Fails with IllegalStateException naming AppModule's canonical class name when
         * setAppModule was never called.
         */
        public AppComponent2 build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Rejects null immediately through checkNotNull and returns this for chaining; calling it
         * again replaces the earlier module.
         */
        public AppComponentBuilder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
