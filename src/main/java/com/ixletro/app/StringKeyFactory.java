/*
 * Obtains a FetchByNameTask from the provider and returns what ConnectModule.provideUpdate makes
 * of it, typed UseCase<String, ApiResponse>.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StringKeyFactory implements Factory {

    private Provider<FetchByNameTask> provider;
    private ConnectModule mapper;

    public StringKeyFactory(Provider<FetchByNameTask> provider, ConnectModule mapper) {
        this.provider = provider;
        this.mapper = mapper;
    }

    @Override
    public Object get() {
        return provideStringKey();
    }

    public UseCase<String, ApiResponse> provideStringKey() {
        // A null from the module is turned into a NullPointerException, so callers of get() never
        // receive null; the static overload below omits this check.
        return Preconditions.checkNotNull(mapper.provideUpdate(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UseCase<String, ApiResponse> provideStringKey(ConnectModule module, FetchByNameTask task) {
        return module.provideUpdate(task);
    }
}
