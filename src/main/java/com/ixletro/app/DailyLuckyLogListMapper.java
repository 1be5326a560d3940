/*
 * Converts a DailyLuckyLogListEntity page into a DailyLuckyLog through PageConverter, with the
 * injected DailyLuckyLogMapper handling each DailyLuckyLogEntity item.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.DailyLuckyLogEntity;
import com.ixletro.app.data.entity.user.DailyLuckyLogListEntity;

import javax.inject.Inject;

public class DailyLuckyLogListMapper extends PageConverter<DailyLuckyLogEntity, DailyLuckyLogModel, DailyLuckyLogListEntity, DailyLuckyLog, DailyLuckyLogMapper> {

    @Inject
    DailyLuckyLogListMapper(DailyLuckyLogMapper itemConverter) {
        super(itemConverter);
    }

    @Override
    public DailyLuckyLog convert(DailyLuckyLogListEntity input) {
        // Null input short-circuits to null before the superclass conversion runs.
        if (input == null) {
            return null;
        }
        return super.convert(input);
    }


}
