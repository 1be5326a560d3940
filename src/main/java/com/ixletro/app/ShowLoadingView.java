package com.ixletro.app;

/**
 * A single callback, after an order is updated, on top of the BaseView contract (named apart
 * from the base showLoading).
 */
public interface ShowLoadingView extends BaseView {

    void onOrderUpdated();

}
