/*
 * Plain data holder for one banner: six text fields, each with a getter and a setter and no logic,
 * stored exactly as set.
 */
package com.ixletro.app.data.entity.general;

/**
 * A banner (GET banners), also kept in the config cache.
 */
public class BannerEntity {

    /**
     * The id is text, not a number.
     */
    private String id;
    private String title;
    private String content;
    private String imageUrl;
    /**
     * The link is kept as text; nothing here checks its form.
     */
    private String link;
    /**
     * The date is text and is never parsed in this class.
     */
    private String createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
