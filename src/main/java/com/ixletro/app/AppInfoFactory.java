/*
 * Builds a UseCase<Object, AppInfo> by passing a StatusUseCase from the provider to
 * ConnectModule.provideTraffic; get() routes through provideAppInfo(), so every lookup asks the
 * provider again and calls the module again.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppInfoFactory implements Factory {

    private ConnectModule mapper;
    private Provider<StatusUseCase> provider;

    public AppInfoFactory(ConnectModule mapper, Provider<StatusUseCase> provider) {
        this.mapper = mapper;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideAppInfo();
    }

    public UseCase<Object, AppInfo> provideAppInfo() {
        // A null from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(mapper.provideTraffic(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UseCase<Object, AppInfo> provideAppInfo(ConnectModule module, StatusUseCase useCase) {
        return module.provideTraffic(useCase);
    }
}
