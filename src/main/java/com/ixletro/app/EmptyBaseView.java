package com.ixletro.app;

/**
 * Every BaseView method is a no-op here, so a subclass only has to supply showBanners.
 */
public abstract class EmptyBaseView implements GeneralListView {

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
