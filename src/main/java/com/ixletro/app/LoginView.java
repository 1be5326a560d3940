package com.ixletro.app;

/**
 * A single onTicketDeleted callback added on top of the BaseView contract.
 */
public interface LoginView extends BaseView{

    void onTicketDeleted();

}
