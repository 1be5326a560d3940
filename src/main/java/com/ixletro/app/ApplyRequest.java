package com.ixletro.app;

/**
 * The account request of sign-in, sign-up, platform binding and the password calls. Screens set
 * some values under other names than UserRepository reads them: the user name is read as the
 * account, the invite code as the code, the platform account (the Google email, or the account
 * name on the profile screen) as the access token.
 */
public class ApplyRequest {
    private int type;
    private String username;
    private String password;
    private String inviteCode;
    private String oldPassword;
    private String email;
    private String nickname;
    private String avatar;
    private String openId;
    private boolean bound;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccount() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAccountName(String accountName) {
        this.email = accountName;
    }

    public String getAccessToken() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatar = avatarUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccountId(String accountId) {
        this.openId = accountId;
    }

    public boolean isBound() {
        return bound;
    }

    public void setBindFlag(boolean bindFlag) {
        this.bound = bindFlag;
    }

    public void setSilent(boolean silent) {
        this.bound = silent;
    }
}
