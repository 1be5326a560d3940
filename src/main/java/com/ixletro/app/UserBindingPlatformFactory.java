/*
 * Resolves the ApplyTask from its provider, passes it to UserModule.provideUserBindingPlatform and
 * returns it as UseCase<ApplyRequest, ApiResponse>; get() is the untyped entry point.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserBindingPlatformFactory implements Factory {

    private UserModule module;
    private Provider<ApplyTask> provider;

    public UserBindingPlatformFactory(UserModule module, Provider<ApplyTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideUserBindingPlatform();
    }

    public UseCase<ApplyRequest, ApiResponse> provideUserBindingPlatform() {
        return Preconditions.checkNotNull(module.provideUserBindingPlatform(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Variant taking its inputs as arguments; it returns the module's value even if that is null,
     * while the instance method throws NullPointerException.
     */
    public static UseCase<ApplyRequest, ApiResponse> provideUserBindingPlatform(UserModule module, ApplyTask task) {
        return module.provideUserBindingPlatform(task);
    }
}
