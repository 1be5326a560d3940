package com.ixletro.app;

/**
 * The four display states shared by BaseView and SecretView implementers.
 */
public interface StateView {

    /**
     * 当显示页面正在加载中
     */
    default void showStateLoading() {
    }

    /**
     * 当显示页面空时
     */
    default void showStateEmpty() {
    }

    /**
     * Error显示
     */
    default void showStateError() {
    }

    /**
     * 内容显示
     */
    default void showStateContent() {
    }

    /**
     * The request has finished (after a result or an error); RequestPresenter sends it once per
     * request.
     */
    default void onLoadFinished() {
    }

    // A presenter is a StateView too: these are its own state calls, which it passes on to its view
    // as the showState* calls above.
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void onLoadFailed() {
    }

    default void finish() {
    }


}
