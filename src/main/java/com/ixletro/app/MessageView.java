/*
 * Adds showMessageText, separate from the inherited showMessage, which does nothing by default.
 */
package com.ixletro.app;

public interface MessageView extends BaseView{

    void showMessageText(String msg);

}
