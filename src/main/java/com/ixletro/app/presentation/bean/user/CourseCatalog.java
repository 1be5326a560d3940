/*
 * A plain holder for one catalog entry: an int, six strings and four lists. Each is set and read
 * back without checks, so a list that was never set is null rather than empty.
 */
package com.ixletro.app.presentation.bean.user;

import java.util.List;

/**
 * A VIP plan as the purchase screens show it: id (status), plan name (title), VIP name (subtitle, detailUrl), price (price, summary), duration (coverUrl), the pay tags and merchants by index, the pay types (lessons) and the prices by currency (sections).
 */
public class CourseCatalog {
    private int status;
    private String title;
    private String subtitle;
    private String summary;
    /**
     * price is a String, not a number, so it is kept exactly as given, formatting included, and no
     * arithmetic happens here.
     */
    private String price;
    private String coverUrl;
    private String detailUrl;
    /**
     * Nothing here ties tags to payMerchant by length or order. Any pairing of their entries is
     * left to the code that fills them.
     */
    private List<String> tags;
    private List<String> payMerchant;
    /**
     * Each list setter stores the caller's list itself, so changes made to that list after it is
     * set are seen through the getter.
     */
    private List<UserInfo2> lessons;
    private List<LoginInfo> sections;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getPayMerchant() {
        return payMerchant;
    }

    public void setPayMerchant(List<String> payMerchant) {
        this.payMerchant = payMerchant;
    }

    public List<UserInfo2> getLessons() {
        return lessons;
    }

    public void setLessons(List<UserInfo2> lessons) {
        this.lessons = lessons;
    }

    public List<LoginInfo> getSections() {
        return sections;
    }

    public void setSections(List<LoginInfo> sections) {
        this.sections = sections;
    }
}
