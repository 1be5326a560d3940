/*
 * Converts a paged NewsListEntity to a NewsListModel by handing the injected NewsMapper to
 * PageConverter for the individual news items.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.discovery.NewsEntity;
import com.ixletro.app.data.entity.discovery.NewsListEntity;

import javax.inject.Inject;

public class NewsListMapper extends PageConverter<NewsEntity, NewsModel, NewsListEntity, NewsListModel, NewsMapper> {
    @Inject
    NewsListMapper(NewsMapper mapper) {
        super(mapper);
    }

    @Override
    public NewsListModel convert(NewsListEntity entity) {
        // Null is answered here, before PageConverter.convert runs.
        if (entity == null) {
            return null;
        }
        return super.convert(entity);
    }
}
