package com.ixletro.app;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds VipPresenter objects from a use case provider and a CouponMapper provider. get()
 * delegates to create(), and newInstance takes both dependencies ready-made.
 */
public final class VipPresenterFactory implements Factory {
    private Provider<UseCase<Boolean, CouponSource>> useCaseProvider;

    private Provider<CouponMapper> mapperProvider;

    public VipPresenterFactory(Provider<UseCase<Boolean, CouponSource>> useCaseProvider,
                               Provider<CouponMapper> mapperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public VipPresenter create() {
        // Both providers are read on every call, so each new presenter receives whatever instances
        // they currently supply.
        return new VipPresenter(this.useCaseProvider.get(), this.mapperProvider.get());
    }

    public static VipPresenter newInstance(UseCase<Boolean, CouponSource> useCase, CouponMapper couponMapper) {
        return new VipPresenter(useCase, couponMapper);
    }
}
