/*
 * Adds showNetworkError, apart from the inherited onNetworkError default.
 */
package com.ixletro.app;

public interface ShowNetworkErrorView extends BaseView{

    void showNetworkError();

}
