/*
 * The kinds of data load: the first fetch, paging in more, or a refresh.
 */
package com.ixletro.app.common.widget.plus;

public enum LoadType {
    /**
     * 初始获取数据
     */
    Get,
    /**
     * 下拉更多
     */
    More,
    /**
     * 刷新
     */
    Refresh
}
