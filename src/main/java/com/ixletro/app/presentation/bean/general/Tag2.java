package com.ixletro.app.presentation.bean.general;

/**
 * One banner of the discover screen (ExtraConverter fills it from ListItem): name is the banner id,
 * value its title, icon its text, color its image url, hint the link opened on a tap.
 */
public class Tag2 {

    private String name;
    private String value;
    private String icon;
    private String color;
    private String hint;
    private String extra;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
