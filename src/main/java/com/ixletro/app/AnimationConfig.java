/*
 * Holds one animation config: a type code, value, background, remark, creation date and its list
 * of AnimationItemModel entries, each set and read through plain accessors.
 */
package com.ixletro.app;

import java.util.List;

/**
 * The animation config as the general_animation_config use case hands it on.
 */
public class AnimationConfig {

    private int type;
    private String value;
    private String background;
    private String remark;
    /**
     * Kept as the text it was given; nothing here parses or checks the date.
     */
    private String createDate;
    private List<AnimationItemModel> items;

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

    public List<AnimationItemModel> getItems() {
        return items;
    }

    /**
     * Keeps the given list by reference, so a null list stays null and later edits to it show
     * through getItems.
     */
    public void setItems(List<AnimationItemModel> items) {
        this.items = items;
    }
}
