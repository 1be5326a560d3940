/*
 * Holds the signed-in user's fields as plain getters and setters with no checks. String fields
 * stay null and gender and type stay 0 until they are set.
 */
package com.ixletro.app;

/**
 * The signed-in user as the account screens get it (UserConverter's output).
 */
public class CategoryModel {
    private String id;
    private String username;
    private String nickname;
    /**
     * A raw int; this class fixes no meaning for its values.
     */
    private int gender;
    private String avatar;
    private String email;
    /**
     * A raw int with no range enforced here.
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
