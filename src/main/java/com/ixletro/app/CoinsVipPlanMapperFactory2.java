/*
 * Dagger factory for CoinsVipPlanMapper2; create always returns the same static factory, while get
 * and newInstance build a new mapper on each call.
 */
package com.ixletro.app;

public final class CoinsVipPlanMapperFactory2 implements dagger.internal.Factory {
    private static final CoinsVipPlanMapperFactory2 INSTANCE = new CoinsVipPlanMapperFactory2();

    @Override
    public Object get() {
        return newInstance();
    }

    public CoinsVipPlanMapper2 newInstance() {
        return new CoinsVipPlanMapper2();
    }

    public static dagger.internal.Factory<CoinsVipPlanMapper2> create() {
        return INSTANCE;
    }
}
