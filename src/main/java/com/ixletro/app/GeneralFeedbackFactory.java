/*
 * Resolves the feedback use case: get() calls provideGeneralFeedback(), which gets a SubmitTask
 * from the provider and returns GeneralConfigModule.provideGeneralFeedback of it as a
 * UseCase<FeedQuery, ApiResponse>, throwing NullPointerException on a null result.
 */
package com.ixletro.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralFeedbackFactory implements Factory {

    private GeneralConfigModule module;
    private Provider<SubmitTask> provider;

    public GeneralFeedbackFactory(GeneralConfigModule module, Provider<SubmitTask> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideGeneralFeedback();
    }

    public UseCase<FeedQuery, ApiResponse> provideGeneralFeedback() {
        return Preconditions.checkNotNull(module.provideGeneralFeedback(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same call with caller-supplied inputs and no null check.
     */
    public static UseCase<FeedQuery, ApiResponse> provideGeneralFeedback(GeneralConfigModule module, SubmitTask task) {
        return module.provideGeneralFeedback(task);
    }
}
