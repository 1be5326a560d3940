package com.ixletro.app.presentation.bean.general;

/**
 * One notification (ItemBaseConverter fills it from CountResult): title is its id, description its
 * title, footer its HTML content, badge its date, total its level (above 0: pinned).
 */
public class Summary {

    private String title;
    private int total;
    private String link;
    private String description;
    private String footer;
    private String badge;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }
}
