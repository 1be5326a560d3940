/*
 * Adds showSuccess, the one method implementers must supply over BaseView.
 */
package com.ixletro.app;

public interface ShowSuccessView extends BaseView{

    void showSuccess();

}
