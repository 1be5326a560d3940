package com.ixletro.app;

/**
 * A single showLoading callback added on top of the BaseView contract.
 */
public interface ShowLoadingView extends BaseView {

    void showLoading();

}
