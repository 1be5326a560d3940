/*
 * Turns a BannerEntity into a ListItem, copying id, title, content, image URL, link and creation
 * date one to one.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.general.BannerEntity;

import javax.inject.Inject;

public class BannerMapper extends BaseConverter<BannerEntity, ListItem> {
    @Inject
    BannerMapper() {
    }

    @Override
    public ListItem map(BannerEntity from) {
        // A null banner maps to null, not to an empty ListItem.
        if (from == null) {
            return null;
        }
        ListItem to = new ListItem();
        to.setId(from.getId());
        to.setTitle(from.getTitle());
        to.setContent(from.getContent());
        to.setImageUrl(from.getImageUrl());
        to.setLink(from.getLink());
        to.setCreateDate(from.getCreateDate());
        return to;
    }
}
