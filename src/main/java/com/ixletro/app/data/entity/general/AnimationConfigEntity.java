/*
 * Plain data holder for the connect screen's animation config: a few text fields plus a list of
 * AnimationItemEntity, each with a getter and a setter and no logic. Values are stored exactly as
 * set.
 */
package com.ixletro.app.data.entity.general;

import java.util.List;

/**
 * The connect screen's animation config (GET animation), also kept in the config cache.
 */
public class AnimationConfigEntity {

    /**
     * An int kind code, 0 until set; no values are defined here.
     */
    private int type;
    private String value;
    private String background;
    private String remark;
    /**
     * Kept as text and never parsed to a date in this class.
     */
    private String createDate;
    /**
     * May be null or empty; the getter returns the stored list itself, so its order is whatever
     * was set.
     */
    private List<AnimationItemEntity> items;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<AnimationItemEntity> getItems() {
        return items;
    }

    public void setItems(List<AnimationItemEntity> items) {
        this.items = items;
    }
}
