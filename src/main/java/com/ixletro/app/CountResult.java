/*
 * Plain holder of one notification's fields, with getters and setters and no checks. Strings start
 * as null and level starts at 0.
 */
package com.ixletro.app;

/**
 * A notification as the general use cases hand it on.
 */
public class CountResult {

    private String id;
    private String userId;
    private String title;
    private String content;
    /**
     * An int with no range enforced here.
     */
    private int level;
    /**
     * Kept as text; nothing here parses it as a date.
     */
    private String createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
