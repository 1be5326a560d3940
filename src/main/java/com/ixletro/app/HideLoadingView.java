package com.ixletro.app;

/**
 * A single hideLoading callback added on top of the BaseView contract.
 */
public interface HideLoadingView extends BaseView {

    void hideLoading();

}
