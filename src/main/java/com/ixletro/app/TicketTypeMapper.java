/*
 * Converts a TicketTypeEntity into an AddressSource by copying only its id and name.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.TicketTypeEntity;

import javax.inject.Inject;

public class TicketTypeMapper extends BaseConverter<TicketTypeEntity, AddressSource> {

    @Inject
    TicketTypeMapper() {
    }

    @Override
    public AddressSource map(TicketTypeEntity from) {
        // A null entity maps to null, not to an empty AddressSource.
        if (from == null) {
            return null;
        }

        AddressSource to = new AddressSource();
        to.setId(from.getId());
        to.setName(from.getName());
        return to;
    }
}
