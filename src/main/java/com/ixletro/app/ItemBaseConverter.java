package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Summary;

import javax.inject.Inject;

/**
 * Acts as the per-item delegate for ItemConverter's paged lists, copying each CountResult field
 * onto Summary.
 */
public class ItemBaseConverter extends BaseConverter<CountResult, Summary> {

    @Inject
    ItemBaseConverter() {
    }

    @Override
    public Summary convert(CountResult data) {
        // Null input returns null.
        if (data == null) return null;
        Summary bean = new Summary();
        bean.setTitle(data.getTitle());
        bean.setTotal(data.getTotal());
        bean.setLink(data.getLink());
        bean.setDescription(data.getDescription());
        bean.setFooter(data.getFooter());
        bean.setBadge(data.getBadge());
        return bean;
    }

}
