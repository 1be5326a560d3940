/*
 * A generic bean for one page: the page number, a page count, the total, an end flag and the items
 * of type T. It has plain accessors and no checks.
 */
package com.ixletro.app;

import java.util.List;

/**
 * One page of a mapped list: its items and where it stands in the whole list.
 */
public class PageResult<T> {

    private int currentPage;
    private int pageNumber;
    private int total;
    /**
     * end is set on its own and is not worked out from currentPage and pageNumber, so whoever
     * fills the page must set it.
     */
    private boolean end;
    /**
     * Null until setItems runs; nothing here turns an unset list into an empty one.
     */
    private List<T> items;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
