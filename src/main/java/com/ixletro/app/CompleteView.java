/*
 * Adds onComplete, the only abstract method over the BaseView defaults.
 */
package com.ixletro.app;

public interface CompleteView extends BaseView{

    void onComplete();

}
