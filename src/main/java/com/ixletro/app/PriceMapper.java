/*
 * Turns a PriceEntity into a BadgeSource holding the same key and value, copied without
 * conversion; a null entity maps to null.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.PriceEntity;

import javax.inject.Inject;

public class PriceMapper extends BaseConverter<PriceEntity, BadgeSource> {

    @Inject
    PriceMapper() {
    }

    @Override
    public BadgeSource map(PriceEntity input) {
        if (input == null) {
            return null;
        }
        BadgeSource target = new BadgeSource();
        target.setKey(input.getKey());// key
        target.setValue(input.getValue());// value
        return target;
    }


}
