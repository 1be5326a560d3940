/*
 * A plain holder of five strings, each set and returned unchanged. Nothing validates or converts
 * them, so a field that was never set reads as null.
 */
package com.ixletro.app.presentation.bean.user;

/**
 * One gift row: name (nickname), gained (avatarUrl), expires (website), used (signature) and the code (phone).
 */
public class MemberDetail {
    private String nickname;
    private String avatarUrl;
    private String website;
    /**
     * Held as a String like the other fields, so leading zeros and any formatting in the code are
     * kept as given.
     */
    private String phone;
    private String signature;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
