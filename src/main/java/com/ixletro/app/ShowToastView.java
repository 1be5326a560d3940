/*
 * Adds a no-argument showToast; BaseView's showToast(String) still routes to showMessage.
 */
package com.ixletro.app;

public interface ShowToastView extends BaseView {

    void showToast();

}
