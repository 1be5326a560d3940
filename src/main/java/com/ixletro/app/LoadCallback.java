package com.ixletro.app;

/**
 * 加载回调
 *
 */

public interface LoadCallback {

    /**
     * 开始加载时
     */
    void onLoadStart();

    /**
     * 加载完成后
     */
    void onLoadSuccess();

    /**
     * 加载失败后
     */
    void onLoadFailed();

}
