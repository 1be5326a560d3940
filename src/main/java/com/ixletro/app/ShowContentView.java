/*
 * Adds showContent, distinct from the inherited showStateContent default.
 */
package com.ixletro.app;

public interface ShowContentView extends BaseView{

    void showContent();

}
