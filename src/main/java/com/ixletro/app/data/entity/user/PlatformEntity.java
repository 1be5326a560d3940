/*
 * A mutable holder of two int fields and two strings, reached through plain accessors with no
 * checks.
 */
package com.ixletro.app.data.entity.user;

/**
 * A platform account bound to the user (type 11 is Google).
 */
public class PlatformEntity {
    private int id;
    /**
     * Any int is accepted; nothing here limits the value to known codes, and an unset type reads
     * as 0, not 11.
     */
    private int type;
    /**
     * platformId and platformAccount are separate strings, and neither is derived from the other.
     */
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
