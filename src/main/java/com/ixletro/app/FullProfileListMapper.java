package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.ServerConfig2;
import com.ixletro.app.presentation.bean.user.ServerConfigResult;

import javax.inject.Inject;

/**
 * Maps a page of orders to the page the order list shows. Type argument order matters:
 * ServerConfigResult must stay fourth, because createBean instantiates index 3.
 */
public class FullProfileListMapper extends AbstractModelConverter<ArticleModel, ServerConfig2, ArticleDetail, ServerConfigResult, FullProfileMapper> {
    @Inject
    FullProfileListMapper(FullProfileMapper itemMapper) {
        super(itemMapper);
    }

    @Override
    public ServerConfigResult convert(ArticleDetail data) {
        if (data == null) return null;
        return super.convert(data);
    }
}
