package com.ixletro.app;

/**
 * A single hideEmpty callback added on top of the BaseView contract.
 */
public interface HideEmptyView extends BaseView{

    void hideEmpty();

}
