/*
 * Plain data holder for one news item, with a private field and a public getter and setter for
 * each value and no logic. Besides its own title, text and images, an item names a target through
 * four fields and may carry one nested AdsEntity. Int and long fields stay 0 until set, and
 * objects stay null.
 */
package com.ixletro.app.data.entity.discovery;

import java.util.List;

/**
 * A news item as the backend would send it (NewsMapper's input; no endpoint serves news yet).
 */
public class NewsEntity {

    private int id;
    /**
     * An int kind code, stored as given; no values are defined here.
     */
    private int type;
    private String title;
    private String digest;
    private String author;
    /**
     * The four target fields are independent; nothing requires any of them to be set, or to agree
     * with targetType.
     */
    private int targetId;
    private int targetType;
    private String targetUrl;
    private String targetContent;
    /**
     * A long, 0 until set; its unit is not fixed by this class.
     */
    private long publishDate;
    /**
     * May be null; the getter returns the stored list itself.
     */
    private List<String> images;
    /**
     * One nested ad or null; a news item holds at most one.
     */
    private AdsEntity ads;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetContent() {
        return targetContent;
    }

    public void setTargetContent(String targetContent) {
        this.targetContent = targetContent;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public AdsEntity getAds() {
        return ads;
    }

    public void setAds(AdsEntity ads) {
        this.ads = ads;
    }
}
