/*
 * Adds showEmpty, distinct from the inherited showStateEmpty default.
 */
package com.ixletro.app;

public interface ShowEmptyView extends BaseView{

    void showEmpty();

}
