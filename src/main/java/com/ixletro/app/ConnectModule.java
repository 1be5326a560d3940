/*
 * Dagger module that exposes twelve use-case and task classes as UseCase bindings under @Named
 * keys. Each method takes its implementation as an injected parameter and returns it unchanged.
 * Two bindings share the type UseCase<String, ApiResponse>, so at those injection sites the name
 * qualifier alone decides which implementation arrives. None of the methods carries a scope
 * annotation, so the module adds no caching of its own.
 */
package com.ixletro.app;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Named;

@Module
public class ConnectModule {

    @Provides
    @Named("connect_create_order")
    UseCase<OrderRequest, ArticleModel> provideCreateOrder(OrderUseCase useCase) {
        return useCase;
    }

    @Provides
    @Named("connect_lines")
    UseCase<Object, List<ItemInfo>> provideLines(VipListUseCase useCase) {
        return useCase;
    }

    @Provides
    @Named("connect_open_plan")
    UseCase<PayEnableRequest, ApiResponse> provideOpenPlan(DetailUseCase useCase) {
        return useCase;
    }

    @Provides
    @Named("connect_plan_list")
    UseCase<Object, List<TrafficPlanModel>> providePlanList(RecordListUseCase useCase) {
        return useCase;
    }

    @Provides
    @Named("connect_request_code")
    UseCase<Object, CodeModel> provideRequestCode(SummaryUseCase useCase) {
        return useCase;
    }

    @Provides
    @Named("connect_request_secret")
    UseCase<String, SecretModel> provideRequestSecret(LookupUseCase useCase) {
        return useCase;
    }

    @Provides
    @Named("connect_request_test_targets")
    UseCase<Object, List<ClientItem>> provideRequestTestTargets(ItemListUseCase useCase) {
        return useCase;
    }

    @Provides
    @Named("connect_traffic")
    UseCase<Object, AppInfo> provideTraffic(StatusUseCase useCase) {
        return useCase;
    }

    @Provides
    @Named("connect_update_order")
    UseCase<MessageRequest, ApiResponse> provideUpdateOrder(FetchByKeyTask task) {
        return task;
    }

    @Provides
    @Named("connect_update")
    UseCase<String, ApiResponse> provideUpdate(FetchByNameTask task) {
        return task;
    }

    @Provides
    @Named("connect_user_line")
    UseCase<Object, ItemInfo> provideUserLine(FetchDefaultTask task) {
        return task;
    }

    @Provides
    @Named("connect_user_update_line")
    UseCase<String, ApiResponse> provideUserUpdateLine(FetchByIdTask task) {
        return task;
    }
}
