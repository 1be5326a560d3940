package com.ixletro.app;

/**
 * A single callback, after a plan is opened, on top of the BaseView contract (named apart from
 * the base hideLoading, which shows the loader on a ParentActivity).
 */
public interface HideLoadingView extends BaseView {

    void onPlanOpened();

}
