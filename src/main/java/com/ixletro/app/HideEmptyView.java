package com.ixletro.app;

/**
 * A single onTicketClosed callback added on top of the BaseView contract.
 */
public interface HideEmptyView extends BaseView{

    void onTicketClosed();

}
