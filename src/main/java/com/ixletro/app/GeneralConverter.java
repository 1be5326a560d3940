package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Item;

import javax.inject.Inject;

/**
 * Copies each AnimationItemModel field onto Item unchanged. Min and max values are copied as
 * given, with no range check.
 */
public class GeneralConverter extends BaseConverter<AnimationItemModel, Item> {

    @Inject
    GeneralConverter() {
    }

    @Override
    public Item convert(AnimationItemModel data) {
        // Null input returns null.
        if (data == null) return null;
        Item info = new Item();
        info.setLabel(data.getLabel());
        info.setMaxValue(data.getMaxValue());
        info.setCount(data.getCount());
        info.setStep(data.getStep());
        info.setLevel(data.getLevel());
        info.setPrice(data.getPrice());
        info.setOrder(data.getOrder());
        info.setQuantity(data.getQuantity());
        info.setMinValue(data.getMinValue());
        return info;
    }

}
