/*
 * Notifications for the start and end of refresh and load-more, and for load errors.
 */
package com.ixletro.app.common.widget.plus;

public interface PlusStateCallback {
    void onRefreshStart();

    void onLoadMoreStart();

    void onRefreshEnd();

    void onLoadMoreEnd();

    void onLoadError();
}
