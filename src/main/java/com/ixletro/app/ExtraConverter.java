package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Tag2;

import javax.inject.Inject;

/**
 * Copies name, value, icon, color, hint and extra from ListItem onto Tag2.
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
        item.setName(data.getName());
        item.setValue(data.getValue());
        item.setIcon(data.getIcon());
        item.setColor(data.getColor());
        item.setHint(data.getHint());
        item.setExtra(data.getExtra());
        return item;
    }

}
