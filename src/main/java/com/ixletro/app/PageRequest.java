package com.ixletro.app;

/**
 * Paging state of a list screen: the page to load, its size, an optional keyword filter and the
 * kind of load (1 first page, 2 refresh, 3 next page).
 */
public class PageRequest {

    private static final int FIRST = 1;
    private static final int REFRESH = 2;
    private static final int MORE = 3;

    private int page = 1;
    private int size = 20;
    private int type = FIRST;
    private String keyword;

    public PageRequest firstPage() {
        page = 1;
        type = FIRST;
        return this;
    }

    public PageRequest refreshPage() {
        page = 1;
        type = REFRESH;
        return this;
    }

    public PageRequest nextPage() {
        page++;
        type = MORE;
        return this;
    }

    /**
     * A first or refreshed page replaces the list; a next page is appended.
     */
    public boolean isRefresh() {
        return type != MORE;
    }

    public int getType() {
        return type;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
