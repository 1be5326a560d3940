/*
 * Supplies the FlushTask as UseCase<Object, ApiResponse> through UserModule.provideUserAuthSignIn,
 * reading the provider on every get().
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserAuthSignInFactory implements Factory {

    private UserModule module;
    private Provider<FlushTask> provider;

    public UserAuthSignInFactory(UserModule module, Provider<FlushTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideUserAuthSignIn();
    }

    public UseCase<Object, ApiResponse> provideUserAuthSignIn() {
        // UseCase<Object, ApiResponse> is returned by several UserModule methods; this factory
        // always calls provideUserAuthSignIn, and a null result throws NullPointerException.
        return Preconditions.checkNotNull(module.provideUserAuthSignIn(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UseCase<Object, ApiResponse> provideUserAuthSignIn(UserModule module, FlushTask task) {
        return module.provideUserAuthSignIn(task);
    }
}
