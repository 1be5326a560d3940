/*
 * A plain bean for one daily coin task. It holds int id, type, daily count and sort, and String
 * title, description, icon and button text, each behind a getter and setter.
 */
package com.ixletro.app;

/**
 * One daily coin task as TaskMapper maps it.
 */
public class OrderSource {
    private int id;
    private String title;
    private String desc;
    private String icon;
    private String btn;
    private int type;
    private int dailyCount;
    /**
     * OrderMapper copies only type, title, desc, btn and dailyCount. id, icon and sort never reach
     * the PurchaseRecord it builds.
     */
    private int sort;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDailyCount() {
        return dailyCount;
    }

    public void setDailyCount(int dailyCount) {
        this.dailyCount = dailyCount;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
