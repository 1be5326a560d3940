/*
 * Builds the activity-level dependency graph: each inject method takes one of four activity types,
 * assembles new presenters and their use cases, and hands them to that activity's field injector.
 * The presenters draw on a ConnectModule or UserModule plus three shared services read from the
 * parent AppComponent2. The builder must be given an AppComponent2 before build(), while both
 * modules fall back to default instances. Nothing is cached here, so every inject call builds a
 * new object tree, and only the parent's getters decide whether the shared services are reused.
 */
package com.ixletro.app;

import com.ixletro.app.vpn.ui.connect.ConnectTestActivity;
import com.ixletro.app.vpn.ui.connect.ConnectTestActivityInjector;
import com.ixletro.app.vpn.ui.connect.LineListActivity;
import com.ixletro.app.vpn.ui.connect.LineListActivityInjector;
import com.ixletro.app.vpn.ui.connect.TrafficManagerActivity;
import com.ixletro.app.vpn.ui.connect.TrafficManagerActivityInjector;
import com.ixletro.app.vpn.ui.connect.TrafficPlanActivity;
import com.ixletro.app.vpn.ui.connect.TrafficPlanActivityInjector;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Set once in initialize from the builder and never reassigned; build() guarantees that
     * appComponent and both modules are non-null by then.
     */
    private ConnectModule activityModule;
    private AppComponent2 appComponent;
    private UserModule trafficModule;

    /**
     * Private, so the only way in is ActivityComponentBuilder.build(), which has already filled in
     * the default modules and checked the parent component.
     */
    private DaggerActivityComponent(ActivityComponentBuilder builder) {
        initialize(builder);
    }

    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityComponentBuilder builder) {
        this.activityModule = builder.activityModule;
        this.appComponent = builder.appComponent;
        this.trafficModule = builder.trafficModule;
    }

    /**
     * The public inject overloads discard the returned instance; injection works by side effect on
     * the fields of the activity passed in.
     */
    @Override
    public void inject(LineListActivity activity) {
        injectLineListActivity(activity);
    }

    @Override
    public void inject(ConnectTestActivity activity) {
        injectConnectTestActivity(activity);
    }

    @Override
    public void inject(TrafficManagerActivity activity) {
        injectTrafficManagerActivity(activity);
    }

    @Override
    public void inject(TrafficPlanActivity activity) {
        injectTrafficPlanActivity(activity);
    }

    /**
     * Builds the presenter inside out: a use case from the parent's line factory, ads service and
     * ads repository, then wrapped by the ConnectModule provider, then the presenter with a new
     * line converter. Any null from a parent getter or provider method throws NullPointerException
     * with the given message.
     */
    private LineListActivity injectLineListActivity(LineListActivity instance) {
        LineListActivityInjector.injectLineListPresenter(instance, LinesPresenterFactory.create(Preconditions.checkNotNull(ConnectModuleProvideLinesFactory.create(activityModule, VipListUseCaseFactory.create(Preconditions.checkNotNull(
                appComponent.getLineFactory(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
                appComponent.getAdsService(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
                appComponent.getAdsRepository(),
                "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"), LineConverterFactory.provideConverter()));
        // The filter gets its own use case, built from fresh calls to the same three parent
        // getters, so it shares no object with the presenter set above. If building it throws, the
        // presenter field has already been set and the activity is left partly injected.
        LineListActivityInjector.injectLineListFilter(instance, StringKeyedUseCaseFactory.create(Preconditions.checkNotNull(StringResultFactory.provideStringResult(activityModule, FetchByIdTaskFactory.newInstance(Preconditions.checkNotNull(
                appComponent.getLineFactory(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
                appComponent.getAdsService(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
                appComponent.getAdsRepository(),
                "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method")));
        return instance;
    }

    private ConnectTestActivity injectConnectTestActivity(ConnectTestActivity instance) {
        // Same shape as the line list presenter, but through ClientListFactory and a metadata
        // converter.
        ConnectTestActivityInjector.injectConnectTestPresenter(instance, TestTargetsPresenterFactory.create(Preconditions.checkNotNull(ClientListFactory.provideClientList(activityModule, ItemListUseCaseFactory.create(Preconditions.checkNotNull(
                appComponent.getLineFactory(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
                appComponent.getAdsService(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
                appComponent.getAdsRepository(),
                "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"), MetaConverterFactory.provideConverter()));
        return instance;
    }

    private TrafficManagerActivity injectTrafficManagerActivity(TrafficManagerActivity instance) {
        // Here the converter is nested: ServerConverterFactory wraps a converter from
        // NodeConverterFactory, so each injection creates both.
        TrafficManagerActivityInjector.injectTrafficManagerStats(instance, TrafficPresenterFactory.create(Preconditions.checkNotNull(AppInfoFactory.provideAppInfo(activityModule, FetchTaskFactory.newInstance(Preconditions.checkNotNull(appComponent
                .getLineFactory(), "Cannot return null from a non-@Nullable component method"), Preconditions
                .checkNotNull(appComponent.getAdsService(), "Cannot return null from a non-@Nullable component method"), Preconditions
                .checkNotNull(appComponent.getAdsRepository(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"), ServerConverterFactory
                .provideConverter(NodeConverterFactory.provideConverter())));
        return instance;
    }

    /**
     * Applies member injection after construction, so the presenter ends up with a second
     * ConfigConverter instance besides the one given to its factory at the call site.
     */
    private PlanListPresenter injectTrafficPlanItem(PlanListPresenter instance) {
        PlanListMembersInjector.injectMembers(instance, ConfigConverterFactory.provideConverter());
        return instance;
    }

    /**
     * Post-construction member injection for the order presenter, adding another FullProfileMapper
     * on top of the one passed to its factory.
     */
    private CreateOrderPresenter injectTrafficPlanItemTwo(CreateOrderPresenter instance) {
        CreateOrderMembersInjector.injectMembers(instance, FullProfileMapperFactory.create());
        return instance;
    }

    /**
     * Sets five fields in a fixed order: presenter, price holder, router, logger, billing. A
     * failure in a later step leaves the earlier fields already assigned.
     */
    private TrafficPlanActivity injectTrafficPlanActivity(TrafficPlanActivity instance) {
        // The presenter is created by its factory and then passed through injectTrafficPlanItem
        // before being stored.
        TrafficPlanActivityInjector.injectTrafficPlanPresenter(instance, injectTrafficPlanItem(PlanListPresenterFactory.create(Preconditions.checkNotNull(ConnectModuleProvidePlanListFactory
                .create(activityModule, RecordListUseCaseFactory.create(Preconditions.checkNotNull(appComponent.getLineFactory(),
                        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
                        appComponent.getAdsService(),
                        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
                        appComponent.getAdsRepository(),
                        "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method")
                , ConfigConverterFactory.provideConverter())));
        // Stored as the price holder after injectTrafficPlanItemTwo has filled its members.
        TrafficPlanActivityInjector.injectTrafficPlanPriceHolder(instance, injectTrafficPlanItemTwo(CreateOrderPresenterFactory.create(Preconditions.checkNotNull(ConnectModuleProvideCreateOrderFactory
                .create(activityModule, OrderUseCaseFactory.create(Preconditions.checkNotNull(appComponent.getLineFactory(),
                        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
                        appComponent.getAdsService(),
                        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
                        appComponent.getAdsRepository(),
                        "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"), FullProfileMapperFactory
                .create())));
        TrafficPlanActivityInjector.injectTrafficPlanRouter(instance, OpenPlanPresenterFactory.create(Preconditions.checkNotNull(ConnectModuleProvideOpenPlanFactory
                .create(activityModule, DetailUseCaseFactory.create(Preconditions.checkNotNull(appComponent.getLineFactory(),
                        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
                        appComponent.getAdsService(),
                        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
                        appComponent.getAdsRepository(),
                        "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method")));
        TrafficPlanActivityInjector.injectTrafficPlanLogger(instance, UpdateOrderPresenterFactory.create(Preconditions.checkNotNull(
                KeyedResultFactory.provideKeyedResult(activityModule, FetchByKeyTaskFactory.newInstance(Preconditions.checkNotNull(
                        appComponent.getLineFactory(),
                        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
                        appComponent.getAdsService(),
                        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
                        appComponent.getAdsRepository(),
                        "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method")));
        // Billing is the only step that uses trafficModule and getLineInfoService instead of
        // getLineFactory. It builds a ResolveTask, passes it through UserModule's check-order
        // provider, then builds the presenter with a new mapper.
        TrafficPlanActivityInjector.injectTrafficPlanBilling(instance, CheckOrderPresenterFactory.newInstance(Preconditions.checkNotNull(
                UserCheckOrderFactory.provideUserCheckOrder(trafficModule, ResolveTaskFactory.newInstance(Preconditions.checkNotNull(
                        appComponent.getLineInfoService(),
                        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
                        appComponent.getAdsService(),
                        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
                        appComponent.getAdsRepository(),
                        "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"), FullProfileMapperFactory
                .create()));
        return instance;
    }


    /**
     * Collects the inputs for one component instance. Only the parent component can be supplied
     * from outside.
     */
    public static final class ActivityComponentBuilder {
        private ConnectModule activityModule;

        private UserModule trafficModule;

        private AppComponent2 appComponent;

        private ActivityComponentBuilder() {
        }

        /**
         * Unset modules are replaced with new default instances, so build() fails only when the
         * parent component is missing.
         */
        public ActivityComponent build() {
            if (activityModule == null) {
                this.activityModule = new ConnectModule();
            }
            if (trafficModule == null) {
                this.trafficModule = new UserModule();
            }
            if (appComponent == null) {
                // The message names the required type through its canonical class name, for
                // example com.ixletro.app.AppComponent2 must be set.
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }

        /**
         * Rejects null at once via checkNotNull instead of at build time, and returns this so
         * calls can be chained; a second call replaces the first value.
         */
        public ActivityComponentBuilder setAppComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
