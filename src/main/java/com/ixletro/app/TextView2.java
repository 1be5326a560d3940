/*
 * Adds setText for a String, the only abstract call over BaseView.
 */
package com.ixletro.app;

public interface TextView2 extends BaseView{

    void setText(String string);

}
