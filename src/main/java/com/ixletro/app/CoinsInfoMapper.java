/*
 * Copies the coin count and update time of a CoinsInfoEntity into a new CoinsInfo, and returns
 * null for a null entity.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.CoinsInfoEntity;

import javax.inject.Inject;

public class CoinsInfoMapper extends BaseConverter<CoinsInfoEntity, CoinsInfo> {
    @Inject
    CoinsInfoMapper() {
    }

    @Override
    public CoinsInfo map(CoinsInfoEntity from) {
        if (from == null) {
            return null;
        }
        CoinsInfo to = new CoinsInfo();
        to.setCoins(from.getCoins());
        to.setUpdateTime(from.getUpdateTime());
        return to;
    }
}
