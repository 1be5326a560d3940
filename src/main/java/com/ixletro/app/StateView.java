package com.ixletro.app;

/**
 * The four display states shared by BaseView and SecretView implementers.
 */
public interface StateView {

    /**
     * 当显示页面正在加载中
     */
    void showStateLoading();

    /**
     * 当显示页面空时
     */
    void showStateEmpty();

    /**
     * Error显示
     */
    void showStateError();

    /**
     * 内容显示
     */
    void showStateContent();


}
