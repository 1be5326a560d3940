/*
 * Abstract TicketListView with empty bodies for the listed calls, so subclasses write only
 * showPurchaseRecords; the empty showMessage(String) also swallows showToast and showErrorMessage
 * strings.
 */
package com.ixletro.app;

public abstract class TicketListAdapter implements TicketListView {

    @Override
    public void setProgress(int progress) {

    }

    @Override
    public void setPage(int page) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showStateLoading() {

    }

    @Override
    public void showStateEmpty() {

    }

    @Override
    public void showStateError() {

    }

    @Override
    public void showStateContent() {

    }

    @Override
    public void showMessage(String msg) {

    }
}
