/*
 * Returns the UseCase<String, ApiResponse> that ConnectModule.provideUserUpdateLine builds from a
 * FetchByIdTask; each get() call takes the task from the provider afresh.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StringResultFactory implements Factory {

    private Provider<FetchByIdTask> provider;
    private ConnectModule mapper;

    public StringResultFactory(Provider<FetchByIdTask> provider, ConnectModule mapper) {
        this.provider = provider;
        this.mapper = mapper;
    }

    @Override
    public Object get() {
        return provideStringResult();
    }

    public UseCase<String, ApiResponse> provideStringResult() {
        // Preconditions.checkNotNull throws NullPointerException with this message when the module
        // returns null.
        return Preconditions.checkNotNull(mapper.provideUserUpdateLine(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * No null check on this path.
     */
    public static UseCase<String, ApiResponse> provideStringResult(ConnectModule module, FetchByIdTask task) {
        return module.provideUserUpdateLine(task);
    }
}
