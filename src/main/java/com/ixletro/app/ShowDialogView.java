/*
 * Adds showDialog, the one method implementers must supply over BaseView.
 */
package com.ixletro.app;

public interface ShowDialogView extends BaseView {

    void showDialog();

}
