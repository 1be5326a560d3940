/*
 * Converts a TicketEntity into a Ticket2 by copying each field one by one: ids, device, type and
 * its value, position, nickname, title, content, status and its value, and the create and update
 * times.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.user.TicketEntity;

import javax.inject.Inject;

public class TicketMapper extends BaseConverter<TicketEntity, Ticket2> {

    @Inject
    TicketMapper() {
    }

    @Override
    public Ticket2 map(TicketEntity from) {
        // A null entity maps to null, so callers must handle null results.
        if (from == null) {
            return null;
        }

        Ticket2 to = new Ticket2();
        to.setId(from.getId());
        to.setUserId(from.getUserId());
        to.setDeviceId(from.getDeviceId());
        to.setType(from.getType());
        to.setTypeValue(from.getTypeValue());
        to.setPosition(from.getPosition());
        to.setNickname(from.getNickname());
        to.setTitle(from.getTitle());
        to.setContent(from.getContent());
        to.setStatus(from.getStatus());
        to.setStatusValue(from.getStatusValue());
        to.setCreateDate(from.getCreateDate());
        to.setUpdateTime(from.getUpdateTime());
        return to;
    }
}
