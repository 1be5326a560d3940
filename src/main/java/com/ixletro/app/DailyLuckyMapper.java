/*
 * Builds a DailyLucky from a DailyLuckyEntity by copying type, lucky and message unchanged; a null
 * entity maps to null rather than to an empty DailyLucky.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.DailyLuckyEntity;

import javax.inject.Inject;

public class DailyLuckyMapper extends BaseConverter<DailyLuckyEntity, DailyLucky> {

    @Inject
    DailyLuckyMapper() {
    }

    @Override
    public DailyLucky map(DailyLuckyEntity input) {
        if (input == null) {
            return null;
        }
        DailyLucky target = new DailyLucky();
        target.setType(input.getType());// type
        target.setLucky(input.getLucky());// lucky
        target.setMessage(input.getMessage());// message
        return target;
    }


}
