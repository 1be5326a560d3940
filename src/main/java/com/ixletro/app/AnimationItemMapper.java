/*
 * Copies an AnimationItemEntity's type, size, position, url, min and max range and speed into a
 * new AnimationItemModel. AnimationConfigMapper uses it to convert each item of a config.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.general.AnimationItemEntity;

import javax.inject.Inject;

public class AnimationItemMapper extends BaseConverter<AnimationItemEntity, AnimationItemModel> {
    @Inject
    AnimationItemMapper() {
    }

    @Override
    public AnimationItemModel map(AnimationItemEntity from) {
        // Null entities map to null rather than to a model with default values.
        if (from == null) {
            return null;
        }
        AnimationItemModel to = new AnimationItemModel();
        to.setType(from.getType());
        to.setWidth(from.getWidth());
        to.setHeight(from.getHeight());
        to.setX(from.getX());
        to.setY(from.getY());
        to.setUrl(from.getUrl());
        to.setMin(from.getMin());
        to.setMax(from.getMax());
        to.setSpeed(from.getSpeed());
        return to;
    }
}
