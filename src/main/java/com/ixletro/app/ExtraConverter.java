package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Tag2;

import javax.inject.Inject;

/**
 * Copies a banner (ListItem) onto Tag2: id, title, content, image, link and date as name, value, icon, color, hint and extra.
 */
public class ExtraConverter extends BaseConverter<ListItem, Tag2> {

    @Inject
    ExtraConverter() {
    }

    @Override
    public Tag2 convert(ListItem data) {
        // Null input returns null.
        if (data == null) return null;
        Tag2 item = new Tag2();
        item.setName(data.getId());
        item.setValue(data.getTitle());
        item.setIcon(data.getContent());
        item.setColor(data.getImageUrl());
        item.setHint(data.getLink());
        item.setExtra(data.getCreateDate());
        return item;
    }

}
