/*
 * Adds startRefresh and stopRefresh; both are abstract, while the inherited calls are not.
 */
package com.ixletro.app;

public interface RefreshView extends BaseView{

    void startRefresh();

    void stopRefresh();

}
