package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.ReceiverAddress;

import javax.inject.Inject;

/**
 * Maps the signed-in user to the ReceiverAddress the screens get, filled as LoginChecker fills
 * it: receiverName is the user id, city the avatar, address the nickname.
 */
public class WalletMapper extends BaseConverter<CategoryModel, ReceiverAddress> {
    @Inject
    WalletMapper() {
    }

    @Override
    public ReceiverAddress map(CategoryModel from) {
        if (from == null) {
            return null;
        }
        ReceiverAddress to = new ReceiverAddress();
        to.setReceiverName(from.getId());
        to.setCity(from.getAvatar());
        to.setAddress(from.getNickname());
        return to;
    }
}
