/*
 * Builds a UserStat from CoinsInfo, with the coin count as count and the update time as updatedAt;
 * null input gives null.
 */
package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.UserStat;

import javax.inject.Inject;

public class UserConverter2 extends BaseConverter<CoinsInfo, UserStat> {

    @Inject
    UserConverter2() {
    }

    @Override
    public UserStat convert(CoinsInfo data) {
        if (data == null) return null;
        UserStat user = new UserStat();
        user.setCount(data.getCoins());
        user.setUpdatedAt(data.getUpdateTime());
        return user;
    }

}
