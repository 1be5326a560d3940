/*
 * Assigns the given AdsMapper to a NewsMapper's package-visible adsMapper field, overwriting any
 * earlier value.
 */
package com.ixletro.app;

public final class NewsMapperMembersInjector {
    public static void injectMapper(NewsMapper newsMapper, AdsMapper adsMapper) {
        newsMapper.adsMapper = adsMapper;
    }
}
