/*
 * Maps one CountResult to a Summary, the per-item step ItemConverter uses for each page's items;
 * id goes to title, level to total and userId to link; null gives null.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Summary;

import javax.inject.Inject;

public class ItemBaseConverter extends BaseConverter<CountResult, Summary> {

    @Inject
    ItemBaseConverter() {
    }

    @Override
    public Summary convert(CountResult data) {
        if (data == null) return null;
        Summary bean = new Summary();
        bean.setTitle(data.getId());
        bean.setTotal(data.getLevel());
        bean.setLink(data.getUserId());
        bean.setDescription(data.getTitle());
        bean.setFooter(data.getContent());
        bean.setBadge(data.getCreateDate());
        return bean;
    }

}
