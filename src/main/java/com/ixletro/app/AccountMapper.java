package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.LoginResult;

import javax.inject.Inject;

/**
 * Maps today's lucky draw to the card the lucky draw screen shows: its type, amount and message,
 * in that order, as the card's userId, token and refreshToken.
 */
public class AccountMapper extends BaseConverter<DailyLucky, LoginResult> {
    @Inject
    AccountMapper() {
    }

    @Override
    public LoginResult map(DailyLucky from) {
        if (from == null) {
            return null;
        }
        LoginResult to = new LoginResult();
        to.setUserId(from.getType());
        to.setToken(from.getLucky());
        to.setRefreshToken(from.getMessage());
        return to;
    }
}
