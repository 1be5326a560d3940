/*
 * Plain holder for one recommended tier: an int id, a name, text and background colour strings,
 * two button labels and a list of recommendation strings, with one getter and setter per field and
 * no checks.
 */
package com.ixletro.app;

import java.util.List;

/**
 * A VIP tier recommendation as VipRecommendConverter maps it.
 */
public class TrendItem {
    /**
     * Stays 0 when setId is never called.
     */
    private int id;
    private String name;
    private String textColor;
    private String backColor;
    private String btnOpen;
    private String btnUpdate;
    /**
     * Setter and getter pass the same list reference through; it stays null until setRecommends is
     * called.
     */
    private List<String> recommends;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getBtnOpen() {
        return btnOpen;
    }

    public void setBtnOpen(String btnOpen) {
        this.btnOpen = btnOpen;
    }

    public String getBtnUpdate() {
        return btnUpdate;
    }

    public void setBtnUpdate(String btnUpdate) {
        this.btnUpdate = btnUpdate;
    }

    public List<String> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<String> recommends) {
        this.recommends = recommends;
    }
}
