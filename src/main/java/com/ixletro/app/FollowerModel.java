/*
 * Mutable holder for one bound platform account, filled through setters. Until set, id and type
 * read as 0 and both strings as null.
 */
package com.ixletro.app;

/**
 * A bound platform account as PlatformMapper maps it.
 */
public class FollowerModel {
    private int id;
    /**
     * type is a raw int; nothing here checks its range.
     */
    private int type;
    private String platformId;
    private String platformAccount;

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

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getPlatformAccount() {
        return platformAccount;
    }

    public void setPlatformAccount(String platformAccount) {
        this.platformAccount = platformAccount;
    }
}
