/*
 * Builds presenters for the app's activities and one dialog and hands each one to its screen
 * through static injector setters. A caller gets a Builder from builder(), supplies an
 * AppComponent2 with setDependencies, and calls build, which creates default GeneralConfigModule
 * and UserModule objects; each public inject overload then forwards to a private helper. Every
 * helper builds its presenters in the same shape: three getters on the dependencies object feed a
 * task or request factory, a module provider turns that into a use-case object, and a presenter
 * factory combines it with an optional mapper or converter. The component keeps only the three
 * references copied in initialize and stores no presenter, so every inject call runs each factory
 * chain again, and a null at any step stops injection with a NullPointerException.
 */
package com.ixletro.app;

import static dagger.internal.Preconditions.checkNotNull;

import com.ixletro.app.vpn.ui.base.MainActivity;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.app.vpn.ui.base.SplashActivity;
import com.ixletro.app.vpn.ui.user.CoinsActivity;
import com.ixletro.app.vpn.ui.user.CoinsExchangeActivity;
import com.ixletro.app.vpn.ui.user.CoinsSignActivity;
import com.ixletro.app.vpn.ui.user.CoinsVipPlanActivity;
import com.ixletro.app.vpn.ui.user.DailyLuckyActivity;
import com.ixletro.app.vpn.ui.user.DailyLuckyListActivity;
import com.ixletro.app.vpn.ui.user.EmailBindingActivity;
import com.ixletro.app.vpn.ui.user.ForgetActivity;
import com.ixletro.app.vpn.ui.user.InviteActivity;
import com.ixletro.app.vpn.ui.user.OrderListActivity;
import com.ixletro.app.vpn.ui.user.PlatformSignInActivity;
import com.ixletro.app.vpn.ui.user.SignInActivity;
import com.ixletro.app.vpn.ui.user.SignUpActivity;
import com.ixletro.app.vpn.ui.user.TicketCreateActivity;
import com.ixletro.app.vpn.ui.user.TicketDetailActivity;
import com.ixletro.app.vpn.ui.user.TicketListActivity;
import com.ixletro.app.vpn.ui.user.UpdatePasswordActivity;
import com.ixletro.app.vpn.ui.user.UpgradeActivity;
import com.ixletro.app.vpn.ui.user.UserInfoActivity;
import com.ixletro.app.vpn.ui.user.VipActivity;
import com.ixletro.app.vpn.ui.user.VipPlanListActivity;
import com.ixletro.app.vpn.widget.dialog.GiftConsumeDialog;

/** Dagger component that injects presenters into the app's screens and dialogs. */
public final class AppComponentImpl implements AllActivitiesComponent {
  /**
   * Module passed to the GeneralVersion, GeneralRequestLocation and GeneralConfig providers; each
   * chain that uses it starts from dependencies.getLineHandler() rather than getLineInfoService().
   */
  private GeneralConfigModule appModule;

  /**
   * Source of every service the chains need: getLineHandler, getLineInfoService, getAdsService and
   * getAdsRepository. The getters are called again for every presenter built, and build refuses to
   * create the component while this is unset, so helpers never see a null field here.
   */
  private AppComponent2 dependencies;

  /**
   * Module passed to every User* provider; those chains always start from
   * dependencies.getLineInfoService() followed by getAdsService() and getAdsRepository().
   */
  private UserModule serviceModule;

  /**
   * Private so that Builder.build, which has already filled or checked all three builder fields,
   * is the only way to make a component.
   */
  private AppComponentImpl(Builder builder) {
    // Runs before the object escapes the constructor, so no inject method can observe the three
    // fields unset.
    this.initialize(builder);
  }

  /**
   * Entry point for callers; the returned Builder must receive setDependencies before build
   * succeeds.
   */
  public static Builder builder() {
    // The Builder constructor is private, so this factory is the only way to obtain one.
    return new Builder();
  }

  /**
   * Copies references only; the Builder keeps its own fields, so a Builder built twice hands the
   * same module objects to both components.
   */
  private void initialize(final Builder builder) {
    // By the time this runs build has replaced a null module with a default one, so this is never
    // null.
    this.appModule = builder.appModule;
    this.dependencies = builder.dependencies;
    // Same default rule as appModule: build creates a UserModule when none was set.
    this.serviceModule = builder.serviceModule;
  }

  /**
   * Each inject overload discards the helper's return value; the helpers return the instance only
   * so they can be used inline, as injectCompositeProfileMapper is.
   */
  @Override
  public void inject(SplashActivity activity) {
    // Sets five presenters on the splash screen; see the helper for the chains and their order.
    injectSplashActivityMembers(activity);
  }

  @Override
  public void inject(SignUpActivity activity) {
    injectSignUpActivityMembers(activity);
  }

  @Override
  public void inject(SignInActivity activity) {
    injectSignInActivityMembers(activity);
  }

  @Override
  public void inject(VipPlanListActivity activity) {
    injectVipPlanListActivityMembers(activity);
  }

  @Override
  public void inject(VipActivity activity) {
    injectVipActivityMembers(activity);
  }

  @Override
  public void inject(OrderListActivity activity) {
    injectOrderListActivityMembers(activity);
  }

  @Override
  public void inject(CoinsSignActivity activity) {
    injectCoinsSignActivityMembers(activity);
  }

  @Override
  public void inject(CoinsActivity activity) {
    injectCoinsActivityMembers(activity);
  }

  @Override
  public void inject(CoinsExchangeActivity activity) {
    injectCoinsExchangeActivityMembers(activity);
  }

  @Override
  public void inject(CoinsVipPlanActivity activity) {
    injectCoinsVipPlanActivityMembers(activity);
  }

  @Override
  public void inject(InviteActivity activity) {
    injectInviteActivityMembers(activity);
  }

  /**
   * The main screen gets six presenters, three of which are the same chains MainFreeActivity
   * receives.
   */
  @Override
  public void inject(MainActivity activity) {
    injectMainActivityMembers(activity);
  }

  @Override
  public void inject(EmailBindingActivity activity) {
    injectEmailBindingActivityMembers(activity);
  }

  @Override
  public void inject(UpdatePasswordActivity activity) {
    injectUpdatePasswordActivityMembers(activity);
  }

  @Override
  public void inject(ForgetActivity activity) {
    injectForgetActivityMembers(activity);
  }

  @Override
  public void inject(UserInfoActivity activity) {
    injectUserInfoActivityMembers(activity);
  }

  @Override
  public void inject(PlatformSignInActivity activity) {
    injectPlatformSignInActivityMembers(activity);
  }

  @Override
  public void inject(DailyLuckyActivity activity) {
    injectDailyLuckyActivityMembers(activity);
  }

  @Override
  public void inject(DailyLuckyListActivity activity) {
    injectDailyLuckyListActivityMembers(activity);
  }

  /**
   * The one non-activity target: a dialog gets a single presenter through a setter class rather
   * than an injector.
   */
  @Override
  public void inject(GiftConsumeDialog dialog) {
    injectGiftConsumeDialogMembers(dialog);
  }

  @Override
  public void inject(TicketListActivity activity) {
    injectTicketListActivityMembers(activity);
  }

  @Override
  public void inject(TicketDetailActivity activity) {
    injectTicketDetailActivityMembers(activity);
  }

  @Override
  public void inject(TicketCreateActivity activity) {
    injectTicketCreateActivityMembers(activity);
  }

  @Override
  public void inject(UpgradeActivity activity) {
    injectUpgradeActivityMembers(activity);
  }

  /**
   * MainFreeActivity receives a subset of MainActivity's chains: general config, guest sign-in and
   * version.
   */
  @Override
  public void inject(MainFreeActivity activity) {
    injectMainFreeActivityMembers(activity);
  }

  /**
   * Calls five injector setters one after another; arguments are evaluated left to right, so if
   * the third chain meets a null, the first two setters have already run and the activity is left
   * partly injected when the NullPointerException escapes.
   */
  private SplashActivity injectSplashActivityMembers(SplashActivity instance) {
    // Version chain on the app module, shared unchanged with MainActivity and MainFreeActivity, so
    // a change here usually has to be repeated in those two helpers. The provider result is
    // checked before VersionConverterFactory.provideConverter() is evaluated, so a null provider
    // result means the converter factory is never called.
    com.ixletro.app.vpn.ui.base.SplashActivityInjector.injectSplashConfigStore(instance, VersionPresenterFactory.create(checkNotNull(GeneralVersionFactory.provideGeneralVersion(appModule, ClearTaskFactory.newInstance(
        checkNotNull(dependencies.getLineHandler(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), VersionConverterFactory.provideConverter()));
    // Sign-in chain through UserAuthSignInFactory and FlushTaskFactory; unlike the other sign-in
    // chains it gives the presenter factory no mapper argument.
    com.ixletro.app.vpn.ui.base.SplashActivityInjector.injectSplashAdsLoader(instance, SignInPresenterFactory.create(checkNotNull(UserAuthSignInFactory.provideUserAuthSignIn(serviceModule, FlushTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    // The three getters run in the order written: a null from getLineInfoService() throws before
    // getAdsService() or getAdsRepository() is called, and the thrown message names a component
    // method rather than a @Provides method.
    com.ixletro.app.vpn.ui.base.SplashActivityInjector.injectSplashTimer(instance, UserInfoPresenterFactory.newInstance(checkNotNull(UserInfoFactory.provideUserInfo(serviceModule, CategoryTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), WalletMapperFactory.newInstance()));
    // Same UserSignIn / ApplyCategoryTask / WalletMapper chain that SignInActivity and
    // PlatformSignInActivity receive through SignInPresenterFactory2, and that MainActivity and
    // MainFreeActivity receive through GuestSignInPresenterFactory.
    com.ixletro.app.vpn.ui.base.SplashActivityInjector.injectSplashLogger(instance, SignInPresenterFactory2.newInstance(checkNotNull(UserSignInFactory.provideUserSignIn(serviceModule, ApplyCategoryTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), WalletMapperFactory.newInstance()));
    // Second and last splash chain on the app module; it starts from getLineHandler() like the
    // version chain, and its presenter also takes a converter, here
    // StatusConverterFactory.provideConverter().
    com.ixletro.app.vpn.ui.base.SplashActivityInjector.injectSplashConfigHolder(instance, LocationPresenterFactory.create(checkNotNull(GeneralRequestLocationFactory.provideGeneralRequestLocation(appModule, SyncTaskFactory.newInstance(
        checkNotNull(dependencies.getLineHandler(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), StatusConverterFactory.provideConverter()));
    // The same object passed in is returned, after all five setters have run.
    return instance;
  }

  /**
   * Only one presenter: the sign-up use case from UserModule with no mapper.
   */
  private SignUpActivity injectSignUpActivityMembers(SignUpActivity instance) {
    // A null from provideUserSignUp fails with the "@Provides method" message, which tells apart a
    // module returning null from a dependency getter returning null.
    com.ixletro.app.vpn.ui.user.SignUpActivityInjector.inject(instance, SignUpPresenterFactory.newInstance(checkNotNull(UserSignUpFactory.provideUserSignUp(serviceModule, CancelApplyTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  /**
   * One presenter, built from the same chain as the splash screen's fourth setter.
   */
  private SignInActivity injectSignInActivityMembers(SignInActivity instance) {
    // Passes WalletMapperFactory.newInstance() as the second presenter argument; it is evaluated
    // only after the sign-in provider result has passed its null check.
    com.ixletro.app.vpn.ui.user.SignInActivityInjector.inject(instance, SignInPresenterFactory2.newInstance(checkNotNull(UserSignInFactory.provideUserSignIn(serviceModule, ApplyCategoryTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), WalletMapperFactory.newInstance()));
    return instance;
  }

  /**
   * Completes a CompositeProfileMapper after construction: the object already received badge and
   * simple-info mappers as factory arguments, and these setters give it values from further calls
   * of the same two factories. Returns the same instance so the call can sit inline as a presenter
   * argument.
   */
  private CompositeProfileMapper injectCompositeProfileMapper(CompositeProfileMapper instance) {
    // Runs before the simple-info setter; both run on the instance the caller built, not on a
    // copy.
    CompositeProfileMapperInjector.setBadgeMapper(instance, BadgeMapperFactory.newInstance());
    // After this line both injected properties are set, and only then is the mapper handed to a
    // presenter factory.
    CompositeProfileMapperInjector.setSimpleInfoMapper(instance, SimpleInfoMapperFactory.newInstance());
    return instance;
  }

  /**
   * Five presenters; UpgradeActivity receives the same five chains, but there the order of the
   * last two (check order and update order) is swapped.
   */
  private VipPlanListActivity injectVipPlanListActivityMembers(VipPlanListActivity instance) {
    // The composite mapper argument is built and then completed by injectCompositeProfileMapper
    // only after the VipPlans provider result has passed its null check, so a null there means no
    // mapper is created at all.
    com.ixletro.app.vpn.ui.user.VipPlanListActivityInjector.injectPlanPresenter(instance, VipPlansPresenterFactory.newInstance(checkNotNull(UserVipPlansFactory.provideUserVipPlans(serviceModule, UserVipPlansRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), injectCompositeProfileMapper(CompositeProfileMapperFactory.newInstance(BadgeMapperFactory.newInstance(), SimpleInfoMapperFactory.newInstance()))));
    // Create-order chain through ServiceFactory with FullProfileMapperFactory.create() as mapper;
    // the same chain feeds VipActivity and UpgradeActivity.
    com.ixletro.app.vpn.ui.user.VipPlanListActivityInjector.injectPlanState(instance, CreateOrderPresenterFactory2.newInstance(checkNotNull(UserCreateOrderFactory.provideUserCreateOrder(serviceModule, ServiceFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), FullProfileMapperFactory.create()));
    // Enable-VIP presenter takes only the use case; it is shared with UpgradeActivity's
    // upgrade-detail setter.
    com.ixletro.app.vpn.ui.user.VipPlanListActivityInjector.injectPlanDetail(instance, EnableVipPresenterFactory.newInstance(checkNotNull(UserVipEnableFactory.provideUserVipEnable(serviceModule, UserVipEnableRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    // Update-order chain, again without a mapper; UpgradeActivity runs it as its last setter, this
    // helper as its fourth.
    com.ixletro.app.vpn.ui.user.VipPlanListActivityInjector.injectPlanRecord(instance, UpdateOrderPresenterFactory2.newInstance(checkNotNull(UserUpdateOrderFactory.provideUserUpdateOrder(serviceModule, UserUpdateOrderRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    // Check-order chain shared with OrderListActivity and UpgradeActivity; it reuses
    // FullProfileMapperFactory.create() as its mapper, like the create-order chain above.
    com.ixletro.app.vpn.ui.user.VipPlanListActivityInjector.injectPlanOrder(instance, CheckOrderPresenterFactory.newInstance(checkNotNull(UserCheckOrderFactory.provideUserCheckOrder(serviceModule, ResolveTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), FullProfileMapperFactory.create()));
    // Returned after all five injector calls have completed in order.
    return instance;
  }

  /**
   * The largest helper, with seven chains; all use serviceModule and start from
   * getLineInfoService(), so none of them touch the app module.
   */
  private VipActivity injectVipActivityMembers(VipActivity instance) {
    // Same VipPresenter / CouponMapper chain that MainActivity receives through
    // injectMainNavigator.
    com.ixletro.app.vpn.ui.user.VipActivityInjector.injectVipPresenter(instance, VipPresenterFactory.newInstance(checkNotNull(UserVipFactory.provideUserVip(serviceModule, UserVipRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), CouponMapperFactory.newInstance()));
    // Recommend-list presenter combined with LineMapperFactory.newInstance(); the mapper is
    // evaluated after the provider result is checked.
    com.ixletro.app.vpn.ui.user.VipActivityInjector.injectVipDetail(instance, VipRecommendListPresenterFactory.newInstance(checkNotNull(UserVipRecommendListFactory.provideUserVipRecommendList(serviceModule, UserVipRecommendListRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), LineMapperFactory.newInstance()));
    // Same create-order chain as the VIP plan list and upgrade screens.
    com.ixletro.app.vpn.ui.user.VipActivityInjector.injectVipRecord(instance, CreateOrderPresenterFactory2.newInstance(checkNotNull(UserCreateOrderFactory.provideUserCreateOrder(serviceModule, ServiceFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), FullProfileMapperFactory.create()));
    // Plan-update presenter with no mapper argument.
    com.ixletro.app.vpn.ui.user.VipActivityInjector.injectVipInfo(instance, VipPlanUpdatePresenterFactory.newInstance(checkNotNull(UserVipPlanUpdateFactory.provideUserVipPlanUpdate(serviceModule, UserVipPlanUpdateRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    // Update-info presenter paired with PlanMapperFactory.newInstance() as its second argument.
    com.ixletro.app.vpn.ui.user.VipActivityInjector.injectVipPlan(instance, VipUpdateInfoPresenterFactory.newInstance(checkNotNull(UserVipUpdateInfoFactory.provideUserVipUpdateInfo(serviceModule, UserVipUpdateInfoRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), PlanMapperFactory.newInstance()));
    // Update-check presenter paired with UserInfoMapperFactory2.newInstance(); the seventh setter
    // below only runs if this chain produced no null.
    com.ixletro.app.vpn.ui.user.VipActivityInjector.injectVipState(instance, VipPlanUpdateCheckPresenterFactory.newInstance(checkNotNull(UserVipPlanUpdateCheckFactory.provideUserVipPlanUpdateCheck(serviceModule, UserVipPlanUpdateCheckRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), UserInfoMapperFactory2.newInstance()));
    // Last chain; its presenter takes only the use case. Any null here leaves the earlier six
    // setters applied.
    com.ixletro.app.vpn.ui.user.VipActivityInjector.injectVipOrder(instance, VipUpdateDonePresenterFactory.newInstance(checkNotNull(UserVipUpdateDoneFactory.provideUserVipUpdateDone(serviceModule, UserVipUpdateDoneRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    // Same object returned once all seven setters have run.
    return instance;
  }

  /**
   * Two presenters: the order list and the shared check-order chain.
   */
  private OrderListActivity injectOrderListActivityMembers(OrderListActivity instance) {
    // The list mapper is built by FullProfileListMapperFactory.create with
    // FullProfileMapperFactory.create() as its argument, so list and single-item results share one
    // mapper type.
    com.ixletro.app.vpn.ui.user.OrderListActivityInjector.injectOrderPresenter(instance, OrderListPresenterFactory.newInstance(checkNotNull(UserOrderListFactory.provideUserOrderList(serviceModule, ArticleDetailTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), FullProfileListMapperFactory.create(FullProfileMapperFactory.create())));
    // Identical to the VIP plan list's check-order chain, including its FullProfileMapper
    // argument.
    com.ixletro.app.vpn.ui.user.OrderListActivityInjector.injectOrderState(instance, CheckOrderPresenterFactory.newInstance(checkNotNull(UserCheckOrderFactory.provideUserCheckOrder(serviceModule, ResolveTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), FullProfileMapperFactory.create()));
    return instance;
  }

  /**
   * Three presenters, set in the order sign state, sign record, sign presenter.
   */
  private CoinsSignActivity injectCoinsSignActivityMembers(CoinsSignActivity instance) {
    // Sign-info presenter paired with TagListMapperFactory.newInstance().
    com.ixletro.app.vpn.ui.user.CoinsSignActivityInjector.injectSignState(instance, SignInfoPresenterFactory.newInstance(checkNotNull(UserSignInfoFactory.provideUserSignInfo(serviceModule, SignInfoTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), TagListMapperFactory.newInstance()));
    // Daily-sign presenter with no mapper.
    com.ixletro.app.vpn.ui.user.CoinsSignActivityInjector.injectSignRecord(instance, DailySignPresenterFactory.newInstance(checkNotNull(UserSignFactory.provideUserSign(serviceModule, SignTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    // Coins-reward chain, also set on MainActivity through injectMainDiscoverProvider.
    com.ixletro.app.vpn.ui.user.CoinsSignActivityInjector.injectSignPresenter(instance, CoinsRewardPresenterFactory.create(checkNotNull(UserCoinsRewardFactory.provideUserCoinsReward(serviceModule, HandleTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  /**
   * One presenter: the coins-info chain with a user converter.
   */
  private CoinsActivity injectCoinsActivityMembers(CoinsActivity instance) {
    // The same chain, including UserConverterFactory2.provideConverter(), is set on
    // CoinsVipPlanActivity as its user presenter.
    com.ixletro.app.vpn.ui.user.CoinsActivityInjector.inject(instance, CoinsInfoPresenterFactory.create(checkNotNull(UserCoinsInfoFactory.provideUserCoinsInfo(serviceModule, ReadStateTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), UserConverterFactory2.provideConverter()));
    return instance;
  }

  /**
   * One presenter for the exchange screen.
   */
  private CoinsExchangeActivity injectCoinsExchangeActivityMembers(CoinsExchangeActivity instance) {
    // Coins VIP plans use case paired with CoinsVipPlanMapperFactory.newInstance(), evaluated
    // after the provider's null check.
    com.ixletro.app.vpn.ui.user.CoinsExchangeActivityInjector.inject(instance, CoinsVipPlansPresenterFactory.create(checkNotNull(UserCoinsVipPlansFactory.provideUserCoinsVipPlans(serviceModule, LoadItemsTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), CoinsVipPlanMapperFactory.newInstance()));
    return instance;
  }

  /**
   * Two presenters: coins info and plan exchange, in that order.
   */
  private CoinsVipPlanActivity injectCoinsVipPlanActivityMembers(CoinsVipPlanActivity instance) {
    // Same chain as CoinsActivity's only presenter.
    com.ixletro.app.vpn.ui.user.CoinsVipPlanActivityInjector.injectUserPresenter(instance, CoinsInfoPresenterFactory.create(checkNotNull(UserCoinsInfoFactory.provideUserCoinsInfo(serviceModule, ReadStateTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), UserConverterFactory2.provideConverter()));
    // Plan-exchange presenter with no mapper; if coins info above threw, this line is never
    // reached.
    com.ixletro.app.vpn.ui.user.CoinsVipPlanActivityInjector.injectPlanPresenter(instance, CoinsPlanExchangePresenterFactory.create(checkNotNull(UserCoinsPlanExchangeFactory.provideUserCoinsPlanExchange(serviceModule, ProcessTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  /**
   * One presenter, with no mapper.
   */
  private InviteActivity injectInviteActivityMembers(InviteActivity instance) {
    // Invite-code use case comes from serviceModule and ReceiveTaskFactory.
    com.ixletro.app.vpn.ui.user.InviteActivityInjector.inject(instance, InviteCodePresenterFactory.newInstance(checkNotNull(UserInviteCodeFactory.provideUserInviteCode(serviceModule, ReceiveTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  /**
   * Six presenters; the three on the app module (general config and version) start from
   * getLineHandler(), the other three from getLineInfoService().
   */
  private MainActivity injectMainActivityMembers(MainActivity instance) {
    // Same VipPresenter / CouponMapper chain as VipActivity's first setter.
    com.ixletro.app.vpn.ui.base.MainActivityInjector.injectMainNavigator(instance, VipPresenterFactory.newInstance(checkNotNull(UserVipFactory.provideUserVip(serviceModule, UserVipRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), CouponMapperFactory.newInstance()));
    // Traffic-update presenter with no mapper.
    com.ixletro.app.vpn.ui.base.MainActivityInjector.injectMainBannerAds(instance, UpdateTrafficPresenterFactory.newInstance(checkNotNull(UserTrafficUpdateFactory.provideUserTrafficUpdate(serviceModule, UserTrafficUpdateRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    // General-config chain on appModule through RefreshTaskFactory; MainFreeActivity receives the
    // identical chain as its first setter.
    com.ixletro.app.vpn.ui.base.MainActivityInjector.injectMainFreePresenter(instance, GeneralConfigPresenterFactory.create(checkNotNull(GeneralConfigFactory.provideGeneralConfig(appModule, RefreshTaskFactory.newInstance(
        checkNotNull(dependencies.getLineHandler(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    // Guest sign-in presenter built on the same UserSignIn / ApplyCategoryTask use case and
    // WalletMapper as the sign-in screens, but through GuestSignInPresenterFactory.
    com.ixletro.app.vpn.ui.base.MainActivityInjector.injectMainConnectionState(instance, GuestSignInPresenterFactory.newInstance(checkNotNull(UserSignInFactory.provideUserSignIn(serviceModule, ApplyCategoryTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), WalletMapperFactory.newInstance()));
    // Same coins-reward chain as CoinsSignActivity's last setter.
    com.ixletro.app.vpn.ui.base.MainActivityInjector.injectMainDiscoverProvider(instance, CoinsRewardPresenterFactory.create(checkNotNull(UserCoinsRewardFactory.provideUserCoinsReward(serviceModule, HandleTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    // Version chain, identical to the splash screen's first setter and MainFreeActivity's last.
    com.ixletro.app.vpn.ui.base.MainActivityInjector.injectMainConfigStore(instance, VersionPresenterFactory.create(checkNotNull(GeneralVersionFactory.provideGeneralVersion(appModule, ClearTaskFactory.newInstance(
        checkNotNull(dependencies.getLineHandler(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), VersionConverterFactory.provideConverter()));
    // Same instance returned after all six setters.
    return instance;
  }

  /**
   * Two presenters: the email-code request first, then verification.
   */
  private EmailBindingActivity injectEmailBindingActivityMembers(EmailBindingActivity instance) {
    // Email-code use case through BindEmailTaskFactory, with no mapper.
    com.ixletro.app.vpn.ui.user.EmailBindingActivityInjector.injectEmailPresenter(instance, EmailCodePresenterFactory.create(checkNotNull(UserEmailCodeFactory.provideUserEmailCode(serviceModule, BindEmailTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    // The email-verify provider's result is passed to ResetPasswordUseCaseFactory.newInstance,
    // whose result goes into the binding-state setter.
    com.ixletro.app.vpn.ui.user.EmailBindingActivityInjector.injectBindingState(instance, ResetPasswordUseCaseFactory.newInstance(checkNotNull(UserEmailVerifyFactory.provideUserEmailVerify(serviceModule, VerifyEmailTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  /**
   * One presenter, no mapper.
   */
  private UpdatePasswordActivity injectUpdatePasswordActivityMembers(UpdatePasswordActivity instance) {
    // Password-update use case from UserModule; a null at any step leaves the activity with
    // nothing injected.
    com.ixletro.app.vpn.ui.user.UpdatePasswordActivityInjector.inject(instance, UpdatePasswordPresenterFactory.newInstance(checkNotNull(UserUpdatePasswordFactory.provideUserUpdatePassword(serviceModule, UserUpdatePasswordRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  /**
   * One presenter for the forgotten-password flow.
   */
  private ForgetActivity injectForgetActivityMembers(ForgetActivity instance) {
    // Built through UserForgetPasswordTaskFactory and UserModule, with no mapper.
    com.ixletro.app.vpn.ui.user.ForgetActivityInjector.inject(instance, ForgetPasswordPresenterFactory.newInstance(checkNotNull(UserForgetPasswordFactory.provideUserForgetPassword(serviceModule, UserForgetPasswordTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  /**
   * Like injectCompositeProfileMapper: the presenter already got a session mapper as a factory
   * argument and receives another value from SessionMapperFactory here. Returns the same object
   * for inline use.
   */
  private PlatformsPresenter injectPlatformsPresenter(PlatformsPresenter instance) {
    // Must run before the presenter is handed to the activity; in the UserInfo helper that order
    // follows from nesting this call inside the setter argument.
    PlatformsPresenterInjector.injectMapper(instance, SessionMapperFactory.newInstance());
    return instance;
  }

  /**
   * Two presenters, set through UserInfoSettersKt static setters rather than an injector class.
   */
  private UserInfoActivity injectUserInfoActivityMembers(UserInfoActivity instance) {
    // Binding-platform chain via ApplyTaskFactory; PlatformSignInActivity receives the same chain
    // as its platform presenter.
    com.ixletro.app.vpn.ui.user.UserInfoSettersKt.setUserInfo(instance, BindingPlatformPresenterFactory.create(checkNotNull(UserBindingPlatformFactory.provideUserBindingPlatform(serviceModule, ApplyTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    // Evaluation order: follower-list task, provider, null check, session mapper, presenter
    // factory, then injectPlatformsPresenter, and only then the setter.
    com.ixletro.app.vpn.ui.user.UserInfoSettersKt.setUserStatus(instance, injectPlatformsPresenter(PlatformsPresenterFactory.newInstance(checkNotNull(UserPlatformsFactory.provideUserPlatforms(serviceModule, FollowerListTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), SessionMapperFactory.newInstance())));
    // Returned after both setters.
    return instance;
  }

  /**
   * Two presenters: sign-in first, then platform binding.
   */
  private PlatformSignInActivity injectPlatformSignInActivityMembers(
      PlatformSignInActivity instance) {
    // Same UserSignIn / WalletMapper chain as SignInActivity.
    com.ixletro.app.vpn.ui.user.PlatformSignInActivityInjector.injectSignInPresenter(instance, SignInPresenterFactory2.newInstance(checkNotNull(UserSignInFactory.provideUserSignIn(serviceModule, ApplyCategoryTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), WalletMapperFactory.newInstance()));
    // Same binding-platform chain as UserInfoActivity's first setter.
    com.ixletro.app.vpn.ui.user.PlatformSignInActivityInjector.injectPlatformPresenter(instance, BindingPlatformPresenterFactory.create(checkNotNull(UserBindingPlatformFactory.provideUserBindingPlatform(serviceModule, ApplyTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  /**
   * One presenter for the daily lucky screen.
   */
  private DailyLuckyActivity injectDailyLuckyActivityMembers(DailyLuckyActivity instance) {
    // Daily-lucky use case paired with AccountMapperFactory.newInstance().
    com.ixletro.app.vpn.ui.user.DailyLuckyActivityInjector.inject(instance, DailyLuckyPresenterFactory.create(checkNotNull(UserDailyLuckyFactory.provideUserDailyLucky(serviceModule, DailyLuckyTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), AccountMapperFactory.newInstance()));
    return instance;
  }

  /**
   * One presenter for the lucky log list.
   */
  private DailyLuckyListActivity injectDailyLuckyListActivityMembers(
      DailyLuckyListActivity instance) {
    // The list mapper is built by UserDetailListMapperFactory.create with
    // UserDetailMapperFactory.newInstance() as its argument; both are evaluated only after the
    // logs provider result passes its null check.
    com.ixletro.app.vpn.ui.user.DailyLuckyListActivityInjector.inject(instance, DailyLuckyLogsPresenterFactory.create(checkNotNull(UserDailyLuckyLogsFactory.provideUserDailyLuckyLogs(serviceModule, DailyLuckyLogTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), UserDetailListMapperFactory.create(UserDetailMapperFactory.newInstance())));
    return instance;
  }

  /**
   * The dialog helper follows the activity pattern, but the setter class is
   * GiftConsumeDialogSetter.
   */
  private GiftConsumeDialog injectGiftConsumeDialogMembers(GiftConsumeDialog instance) {
    // Gift-consume use case through VerifyTaskFactory, with no mapper.
    com.ixletro.app.vpn.widget.dialog.GiftConsumeDialogSetter.injectPresenter(instance, GiftConsumePresenterFactory.newInstance(checkNotNull(UserGiftConsumeFactory.provideUserGiftConsume(serviceModule, VerifyTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  /**
   * Three presenters: list, delete, close; the last two are also set on TicketDetailActivity.
   */
  private TicketListActivity injectTicketListActivityMembers(TicketListActivity instance) {
    // Ticket-list presenter paired with TicketMapperFactory2.newInstance(), the same mapper
    // factory the detail screen uses twice.
    com.ixletro.app.vpn.ui.user.TicketListActivityInjector.injectListPresenter(instance, TicketListPresenterFactory.newInstance(checkNotNull(UserTicketListFactory.provideUserTicketList(serviceModule, UserTicketListRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), TicketMapperFactory2.newInstance()));
    // Delete chain with no mapper.
    com.ixletro.app.vpn.ui.user.TicketListActivityInjector.injectListRecord(instance, DeleteTicketPresenterFactory.newInstance(checkNotNull(UserTicketDeleteFactory.provideUserTicketDelete(serviceModule, UserTicketDeleteRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    // Close chain via UserTicketCloseTaskFactory; it is the last setter, so a null in either
    // earlier chain means it never runs.
    com.ixletro.app.vpn.ui.user.TicketListActivityInjector.injectListState(instance, TicketClosePresenterFactory.newInstance(checkNotNull(UserTicketCloseFactory.provideUserTicketClose(serviceModule, UserTicketCloseTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  /**
   * Five presenters: info, replies, reply, delete, close, in that order.
   */
  private TicketDetailActivity injectTicketDetailActivityMembers(TicketDetailActivity instance) {
    // Ticket-info presenter with TicketMapperFactory2.newInstance().
    com.ixletro.app.vpn.ui.user.TicketDetailActivityInjector.injectDetailPresenter(instance, TicketInfoPresenterFactory.newInstance(checkNotNull(UserTicketInfoFactory.provideUserTicketInfo(serviceModule, UserTicketInfoRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), TicketMapperFactory2.newInstance()));
    // Replies presenter with another TicketMapperFactory2.newInstance() call; each chain makes its
    // own call rather than sharing one result.
    com.ixletro.app.vpn.ui.user.TicketDetailActivityInjector.injectDetailState(instance, TicketRepliesPresenterFactory.newInstance(checkNotNull(UserTicketRepliesFactory.provideUserTicketReplies(serviceModule, UserTicketRepliesRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), TicketMapperFactory2.newInstance()));
    // Reply presenter with no mapper.
    com.ixletro.app.vpn.ui.user.TicketDetailActivityInjector.injectDetailRecord(instance, ReplyTicketPresenterFactory.newInstance(checkNotNull(UserTicketReplyFactory.provideUserTicketReply(serviceModule, UserTicketReplyRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    // Same delete chain as TicketListActivity's second setter.
    com.ixletro.app.vpn.ui.user.TicketDetailActivityInjector.injectTicketPresenter(instance, DeleteTicketPresenterFactory.newInstance(checkNotNull(UserTicketDeleteFactory.provideUserTicketDelete(serviceModule, UserTicketDeleteRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    // Same close chain as TicketListActivity's third setter.
    com.ixletro.app.vpn.ui.user.TicketDetailActivityInjector.injectDetailList(instance, TicketClosePresenterFactory.newInstance(checkNotNull(UserTicketCloseFactory.provideUserTicketClose(serviceModule, UserTicketCloseTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  /**
   * Two presenters: ticket creation and ticket types.
   */
  private TicketCreateActivity injectTicketCreateActivityMembers(TicketCreateActivity instance) {
    // Create-ticket use case is built through UpdateNameTaskFactory and UserTicketCreateFactory,
    // with no mapper.
    com.ixletro.app.vpn.ui.user.TicketCreateActivityInjector.injectCreatePresenter(instance, CreateTicketPresenterFactory.newInstance(checkNotNull(UserTicketCreateFactory.provideUserTicketCreate(serviceModule, UpdateNameTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    // Ticket-types presenter paired with AddressMapperFactory.newInstance().
    com.ixletro.app.vpn.ui.user.TicketCreateActivityInjector.injectCreateState(instance, TicketTypesPresenterFactory.newInstance(checkNotNull(UserTicketTypeFactory.provideUserTicketType(serviceModule, UserTicketTypeRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), AddressMapperFactory.newInstance()));
    return instance;
  }

  /**
   * Same five chains as VipPlanListActivity, set in the order plans, create order, enable, check
   * order, update order.
   */
  private UpgradeActivity injectUpgradeActivityMembers(UpgradeActivity instance) {
    // VipPlans chain with a composite mapper completed by injectCompositeProfileMapper before the
    // presenter factory sees it.
    com.ixletro.app.vpn.ui.user.UpgradeActivityInjector.injectUpgradePresenter(instance, VipPlansPresenterFactory.newInstance(checkNotNull(UserVipPlansFactory.provideUserVipPlans(serviceModule, UserVipPlansRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), injectCompositeProfileMapper(CompositeProfileMapperFactory.newInstance(BadgeMapperFactory.newInstance(), SimpleInfoMapperFactory.newInstance()))));
    // Create-order chain via ServiceFactory with FullProfileMapperFactory.create().
    com.ixletro.app.vpn.ui.user.UpgradeActivityInjector.injectUpgradeState(instance, CreateOrderPresenterFactory2.newInstance(checkNotNull(UserCreateOrderFactory.provideUserCreateOrder(serviceModule, ServiceFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), FullProfileMapperFactory.create()));
    // Enable-VIP chain without a mapper.
    com.ixletro.app.vpn.ui.user.UpgradeActivityInjector.injectUpgradeDetail(instance, EnableVipPresenterFactory.newInstance(checkNotNull(UserVipEnableFactory.provideUserVipEnable(serviceModule, UserVipEnableRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    // Check-order chain; here it runs before update order, the reverse of the VIP plan list
    // helper.
    com.ixletro.app.vpn.ui.user.UpgradeActivityInjector.injectUpgradeOrder(instance, CheckOrderPresenterFactory.newInstance(checkNotNull(UserCheckOrderFactory.provideUserCheckOrder(serviceModule, ResolveTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), FullProfileMapperFactory.create()));
    // Update-order chain, the last setter.
    com.ixletro.app.vpn.ui.user.UpgradeActivityInjector.injectUpgradeRecord(instance, UpdateOrderPresenterFactory2.newInstance(checkNotNull(UserUpdateOrderFactory.provideUserUpdateOrder(serviceModule, UserUpdateOrderRequestFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  /**
   * Three presenters, each identical to one of MainActivity's: general config, guest sign-in and
   * version.
   */
  private MainFreeActivity injectMainFreeActivityMembers(MainFreeActivity instance) {
    // General-config chain on appModule through RefreshTaskFactory, starting from
    // getLineHandler().
    com.ixletro.app.vpn.ui.base.MainFreeActivityInjector.injectFreeMainPresenter(instance, GeneralConfigPresenterFactory.create(checkNotNull(GeneralConfigFactory.provideGeneralConfig(appModule, RefreshTaskFactory.newInstance(
        checkNotNull(dependencies.getLineHandler(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method")));
    // Guest sign-in with WalletMapper, same as MainActivity's connection-state setter.
    com.ixletro.app.vpn.ui.base.MainFreeActivityInjector.injectFreeConnectionState(instance, GuestSignInPresenterFactory.newInstance(checkNotNull(UserSignInFactory.provideUserSignIn(serviceModule, ApplyCategoryTaskFactory.newInstance(
        checkNotNull(dependencies.getLineInfoService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), WalletMapperFactory.newInstance()));
    // Version chain with VersionConverter, shared with the splash and main screens.
    com.ixletro.app.vpn.ui.base.MainFreeActivityInjector.injectFreeConfigStore(instance, VersionPresenterFactory.create(checkNotNull(GeneralVersionFactory.provideGeneralVersion(appModule, ClearTaskFactory.newInstance(
        checkNotNull(dependencies.getLineHandler(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsService(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))),
        "Cannot return null from a non-@Nullable @Provides method"), VersionConverterFactory.provideConverter()));
    return instance;
  }

  /**
   * Collects the component's inputs; only dependencies can be set from outside, and build supplies
   * the two modules.
   */
  public static final class Builder {
    /**
     * No setter exists for this field, so build always replaces its null with a new
     * GeneralConfigModule on first use.
     */
    private GeneralConfigModule appModule;

    /**
     * Also has no setter and is filled by build in the same way.
     */
    private UserModule serviceModule;

    /**
     * Required input; build throws while it is null.
     */
    private AppComponent2 dependencies;

    private Builder() {
    }

    /**
     * Example: Builder b = builder(); b.build() throws IllegalStateException; after
     * b.setDependencies(d), b.build() returns a component. Calling build a second time on the same
     * Builder reuses the modules stored by the first call.
     */
    public AllActivitiesComponent build() {
      // The defaults are stored in the Builder itself, not just passed on, which is why later
      // builds share them.
      if (appModule == null) {
        this.appModule = new GeneralConfigModule();
      }
      // Same rule as the app module: create a module only when the field is still null.
      if (serviceModule == null) {
        this.serviceModule = new UserModule();
      }
      // Checked after the defaults are created, so a failed build still leaves both module fields
      // filled in the Builder.
      if (dependencies == null) {
        // The message uses the canonical class name of AppComponent2 followed by "must be set".
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      // The constructor copies the three references through initialize.
      return new AppComponentImpl(this);
    }

    /**
     * Rejects null at once: dagger's checkNotNull throws NullPointerException, so a null never
     * reaches build's IllegalStateException path.
     */
    public Builder setDependencies(AppComponent2 dependencies) {
      this.dependencies = checkNotNull(dependencies);
      // Returns this so that setDependencies and build can be chained.
      return this;
    }
  }
}
