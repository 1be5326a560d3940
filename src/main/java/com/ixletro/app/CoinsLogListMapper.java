/*
 * Turns a CoinsLogListEntity into a CoinsLogListModel through PageConverter, which receives the
 * injected CoinsLogMapper as its per-item converter.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.CoinsLogEntity;
import com.ixletro.app.data.entity.user.CoinsLogListEntity;

import javax.inject.Inject;

public class CoinsLogListMapper extends PageConverter<CoinsLogEntity, CoinsLogModel, CoinsLogListEntity, CoinsLogListModel, CoinsLogMapper> {

    @Inject
    CoinsLogListMapper(CoinsLogMapper itemConverter) {
        super(itemConverter);
    }

    @Override
    public CoinsLogListModel convert(CoinsLogListEntity input) {
        // A null list entity yields null here and never reaches the superclass conversion.
        if (input == null) {
            return null;
        }
        return super.convert(input);
    }


}
