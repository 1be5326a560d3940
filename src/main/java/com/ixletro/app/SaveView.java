/*
 * Extends UserStatusView, so implementers supply both onSave and showAddress.
 */
package com.ixletro.app;

public interface SaveView extends UserStatusView {

    void onSave();

}
