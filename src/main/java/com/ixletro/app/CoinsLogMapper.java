/*
 * Builds a CoinsLogModel from a CoinsLogEntity by copying id, name, payment, coins and creation
 * date.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.CoinsLogEntity;

import javax.inject.Inject;

public class CoinsLogMapper extends BaseConverter<CoinsLogEntity, CoinsLogModel> {
    @Inject
    CoinsLogMapper() {
    }

    @Override
    public CoinsLogModel map(CoinsLogEntity from) {
        // Null input short-circuits to null before any model is created.
        if (from == null) {
            return null;
        }
        CoinsLogModel to = new CoinsLogModel();
        to.setId(from.getId());
        to.setName(from.getName());
        to.setPayment(from.getPayment());
        to.setCoins(from.getCoins());
        to.setCreateDate(from.getCreateDate());
        return to;
    }
}
