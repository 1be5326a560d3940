/*
 * Adds onBack, the one abstract callback over the BaseView defaults.
 */
package com.ixletro.app;

public interface OnBackView extends BaseView{

    void onBack();

}
