/*
 * Adds showTime taking a long, the only abstract call over BaseView.
 */
package com.ixletro.app;

public interface TimeView extends BaseView{

    void showTime(long time);

}
