package com.ixletro.app;

/**
 * L is the whole collection type handed at once to addItems and removeItems.
 */
public interface ListView<L> extends BaseView{

    void addItems(L items);

    void removeItems(L items);

}
