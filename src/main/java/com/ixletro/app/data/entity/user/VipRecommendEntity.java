/*
 * Display data for a recommended plan: an id, a name, text and background colour strings, two
 * button strings and a list of recommendation lines. It holds values only, with no parsing or
 * checks.
 */
package com.ixletro.app.data.entity.user;

import java.util.List;

public class VipRecommendEntity {
    private int id;
    private String name;
    /**
     * Colours are plain Strings here; converting them to colour values is left to callers.
     */
    private String textColor;
    private String backColor;
    private String btnOpen;
    private String btnUpdate;
    /**
     * The setter stores the caller's list by reference, so later changes to that list show through
     * getRecommends. If never set, it stays null.
     */
    private List<String> recommends;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getBackColor() {
        return backColor;
    }

    public void setBtnOpen(String btnOpen) {
        this.btnOpen = btnOpen;
    }

    public String getBtnOpen() {
        return btnOpen;
    }

    public void setBtnUpdate(String btnUpdate) {
        this.btnUpdate = btnUpdate;
    }

    public String getBtnUpdate() {
        return btnUpdate;
    }

    public void setRecommends(List<String> recommends) {
        this.recommends = recommends;
    }

    public List<String> getRecommends() {
        return recommends;
    }
}
