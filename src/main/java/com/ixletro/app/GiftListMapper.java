/*
 * Converts a GiftListEntity into a Gift through PageConverter, with the injected GiftMapper
 * turning each GiftEntity into a GiftModel.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.GiftEntity;
import com.ixletro.app.data.entity.user.GiftListEntity;

import javax.inject.Inject;

public class GiftListMapper extends PageConverter<GiftEntity, GiftModel, GiftListEntity, Gift, GiftMapper> {

    @Inject
    GiftListMapper(GiftMapper itemConverter) {
        super(itemConverter);
    }

    @Override
    public Gift convert(GiftListEntity input) {
        // Null list input returns null without calling the superclass.
        if (input == null) {
            return null;
        }
        return super.convert(input);
    }


}
