package com.ixletro.app;

import com.ixletro.app.presentation.bean.user.Ticket;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

/**
 * Maps a ticket (or reply) to what the ticket screens read: id as serviceType, position as
 * validTo, title as scope, status text as iconUrl, type text as validFrom, creation date as
 * shareText, update time as detail (in the screen's own "yyyy/MM/dd (HH:mm)" form), content as
 * couponCode, nickname as rule, the status, and the author's user id as title ("0" for the
 * service).
 */
public class TicketMapper2 extends BaseConverter<Ticket2, Ticket> {
    @Inject
    TicketMapper2() {
    }

    @Override
    public Ticket map(Ticket2 from) {
        if (from == null) {
            return null;
        }
        Ticket to = new Ticket();
        to.setServiceType(from.getId());
        to.setValidTo(from.getPosition());
        to.setScope(from.getTitle());
        to.setIconUrl(from.getStatusValue());
        to.setValidFrom(from.getTypeValue());
        to.setShareText(from.getCreateDate());
        to.setDetail(from.getUpdateTime() > 0
                ? new SimpleDateFormat("yyyy/MM/dd (HH:mm)").format(new Date(from.getUpdateTime() * 1000L)) : "");
        to.setCouponCode(from.getContent());
        to.setRule(from.getNickname());
        to.setStatus(from.getStatus());
        to.setTitle(from.getUserId());
        return to;
    }
}
