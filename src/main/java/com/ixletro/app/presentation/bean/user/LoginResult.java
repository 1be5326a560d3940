package com.ixletro.app.presentation.bean.user;

/**
 * One lucky draw card: userId is the draw type (above 0 = a win), token the amount won and refreshToken the message shown.
 */
public class LoginResult {
    private int userId;
    private int token;
    private String refreshToken;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getToken() {
        return token;
    }

    public void setToken(int token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
