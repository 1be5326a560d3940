package com.ixletro.app;

/**
 * L is the whole collection type handed at once to appendData (adds a page) and setData (replaces
 * the items with a page).
 */
public interface ListView<L> extends BaseView{

    void appendData(L items);

    void setData(L items);

}
