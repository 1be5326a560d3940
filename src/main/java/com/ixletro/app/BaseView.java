package com.ixletro.app;

/**
 * Adds progress, paging, retry and message callbacks on top of the four StateView states.
 */
public interface BaseView extends StateView {

    void setProgress(int progress);

    void setPage(int page);

    void onRetry();

    void showMessage(String msg);

}
