package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.UserBadge;

import javax.inject.Inject;

/**
 * Maps a ticket category to what the ticket form lists: its name, and its id as the level the
 * form sends as the ticket type.
 */
public class AddressMapper extends BaseConverter<AddressSource, UserBadge> {
    @Inject
    AddressMapper() {
    }

    @Override
    public UserBadge map(AddressSource from) {
        if (from == null) {
            return null;
        }
        UserBadge to = new UserBadge();
        to.setName(from.getName());
        to.setLevel(from.getId());
        return to;
    }
}
