/*
 * Passes the injected ApiService to BaseRepository and keeps a NewsMapper and a NewsListMapper.
 * The constructor takes the list mapper before the single mapper, and injection supplies them in
 * that order.
 */
package com.ixletro.app;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocalRepository extends BaseRepository<LocalComponentSpec, ApiService> implements LocalRepositoryContract {
    private NewsMapper newsMapper;
    private NewsListMapper newsListMapper;

    @Inject
    LocalRepository(final ApiService component,
                    final NewsListMapper newsListMapper,
                    final NewsMapper newsMapper) {
        super(component);
        this.newsMapper = newsMapper;
        this.newsListMapper = newsListMapper;
    }
}
