/*
 * Yields a UseCase<MessageRequest, ApiResponse> made by ConnectModule.provideUpdateOrder from a
 * FetchByKeyTask; the provider is read on each get() and a null module result throws
 * NullPointerException.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KeyedResultFactory implements Factory {

    private Provider<FetchByKeyTask> provider;
    private ConnectModule mapper;

    public KeyedResultFactory(Provider<FetchByKeyTask> provider, ConnectModule mapper) {
        this.provider = provider;
        this.mapper = mapper;
    }

    @Override
    public Object get() {
        return provideKeyedResult();
    }

    public UseCase<MessageRequest, ApiResponse> provideKeyedResult() {
        return Preconditions.checkNotNull(mapper.provideUpdateOrder(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Overload taking the module and task as arguments and returning the module's value unchecked.
     */
    public static UseCase<MessageRequest, ApiResponse> provideKeyedResult(ConnectModule module, FetchByKeyTask task) {
        return module.provideUpdateOrder(task);
    }

}
