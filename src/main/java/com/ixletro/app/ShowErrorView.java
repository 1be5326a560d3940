/*
 * Adds a no-argument showError; BaseView's showError(int) overload keeps its default.
 */
package com.ixletro.app;

public interface ShowErrorView extends BaseView{

    void showError();

}
