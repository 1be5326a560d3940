package com.ixletro.app.presentation.bean;

import java.util.List;

/**
 * One page of a list screen (AbstractModelConverter fills it from a PageResult): its items and
 * paging facts. loaded is the page result's end flag, read as isLastPage.
 */
public class PagedList<T> {

    private int pageIndex;
    private int pageSize;
    private int totalCount;
    private List<T> items;
    private boolean loaded;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLastPage() {
        return loaded;
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }
}
