/*
 * Fetches a list of AddressSource items through the user_ticket_type use case, which takes an
 * Object request.
 */
package com.ixletro.app;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class TicketTypesPresenter extends CallbackRequestPresenter< Object,  List<AddressSource>,  List<com.ixletro.app.presentation.bean.user.UserBadge>, OrderListView> {
    private AddressMapper ticketTypeMapper;

    @Inject
    TicketTypesPresenter(@Named("user_ticket_type") UseCase<Object, List<AddressSource>> useCase,
                         AddressMapper ticketTypeMapper) {
        super(useCase);
        this.ticketTypeMapper = ticketTypeMapper;
    }

    @Override
    public void onSuccess(List<AddressSource> ticketTypes) {
        super.onSuccess(ticketTypes);
        // The AddressMapper turns the list into UserBadge items, which reach the view through
        // showBadges. This runs only after the base success handling has finished.
        getView().showBadges(ticketTypeMapper.convertList(ticketTypes));
    }
}
