package com.ixletro.app;

/**
 * A single onLogin callback added on top of the BaseView contract.
 */
public interface LoginView extends BaseView{

    void onLogin();

}
