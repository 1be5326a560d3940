/*
 * Maps an AnimationConfigEntity to an AnimationConfig. Its scalar fields are copied, and its item
 * list is turned into models through the injected AnimationItemMapper.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.general.AnimationConfigEntity;

import javax.inject.Inject;

public class AnimationConfigMapper extends BaseConverter<AnimationConfigEntity, AnimationConfig> {
    private AnimationItemMapper itemMapper;

    @Inject
    AnimationConfigMapper(AnimationItemMapper itemMapper) {
        this.itemMapper = itemMapper;
    }

    @Override
    public AnimationConfig map(AnimationConfigEntity from) {
        // Null input gives null, so no AnimationConfig is built for a missing config.
        if (from == null) {
            return null;
        }
        AnimationConfig to = new AnimationConfig();
        to.setBackground(from.getBackground());
        // Items go through the item mapper's convertList rather than being copied as is, so each
        // entry becomes an AnimationItemModel.
        to.setItems(this.itemMapper.convertList(from.getItems()));
        to.setType(from.getType());
        to.setValue(from.getValue());
        to.setRemark(from.getRemark());
        to.setCreateDate(from.getCreateDate());
        return to;
    }
}
