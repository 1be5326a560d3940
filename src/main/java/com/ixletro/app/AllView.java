/*
 * Adds showAll for a Profile; inherited BaseView calls all have default bodies.
 */
package com.ixletro.app;

public interface AllView extends BaseView{

    void showAll(Profile data);

}
