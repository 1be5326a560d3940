/*
 * Maps an AnimationItemModel to a presentation Item, pairing fields by position, not by name: url
 * becomes label, width maxValue, height count, x step, y level, speed price, min order, max
 * quantity and type minValue; null gives null.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.general.Item;

import javax.inject.Inject;

public class GeneralConverter extends BaseConverter<AnimationItemModel, Item> {

    @Inject
    GeneralConverter() {
    }

    @Override
    public Item convert(AnimationItemModel data) {
        if (data == null) return null;
        Item info = new Item();
        info.setLabel(data.getUrl());
        info.setMaxValue(data.getWidth());
        info.setCount(data.getHeight());
        info.setStep(data.getX());
        info.setLevel(data.getY());
        info.setPrice(data.getSpeed());
        info.setOrder(data.getMin());
        info.setQuantity(data.getMax());
        info.setMinValue(data.getType());
        return info;
    }

}
