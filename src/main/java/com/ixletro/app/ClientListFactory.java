/*
 * Produces the UseCase<Object, List<ClientItem>> that ConnectModule.provideRequestTestTargets
 * returns for an ItemListUseCase taken from the provider. The instance method reads the provider
 * again on each call and rejects a null result with a NullPointerException, while the static
 * overload takes both inputs as arguments and applies no check.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ClientListFactory implements Factory {

    private Provider<ItemListUseCase> provider;
    private ConnectModule mapper;

    public ClientListFactory(Provider<ItemListUseCase> provider, ConnectModule mapper) {
        this.provider = provider;
        this.mapper = mapper;
    }

    @Override
    public Object get() {
        return provideClientList();
    }

    public UseCase<Object, List<ClientItem>> provideClientList() {
        return Preconditions.checkNotNull(mapper.provideRequestTestTargets(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UseCase<Object, List<ClientItem>> provideClientList(ConnectModule module, ItemListUseCase useCase) {
        return module.provideRequestTestTargets(useCase);
    }

}
