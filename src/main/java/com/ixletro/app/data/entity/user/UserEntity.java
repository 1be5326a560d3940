/*
 * A mutable account holder of strings, ints and longs behind plain accessors, with no checks and
 * no derived values. Unset numbers read 0 and unset strings read null.
 */
package com.ixletro.app.data.entity.user;

/**
 * The signed-in account as /users/signIn and /users/info return it; keys match the field names.
 */
public class UserEntity {
    private String id;
    private int type;
    private String username;
    private String nickname;
    private String avatar;
    private String email;
    /**
     * An int with no range check; when unset it reads 0.
     */
    private int gender;
    /**
     * The token is kept exactly as given; this class neither validates nor expires it.
     */
    private String token;
    /**
     * vip is an int level and vipName is its label; they are set separately and may disagree.
     */
    private int vip;
    private String vipName;
    /**
     * A long whose unit is not fixed here; an unset value of 0 cannot be told apart from a real
     * zero.
     */
    private long vipOverTime;
    /**
     * Also a long with no unit fixed here, and it reads 0 when never set; nothing compares it with
     * vipOverTime.
     */
    private long lastSignTime;
    private String platformAccount;
    /**
     * trafficFlow, trafficDuration and trafficFlowLimitedBegin are longs, so large counts fit
     * without int overflow. None of them is capped or related to another here.
     */
    private long trafficFlow;
    private long trafficDuration;
    private long trafficFlowLimitedBegin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public long getVipOverTime() {
        return vipOverTime;
    }

    public void setVipOverTime(long vipOverTime) {
        this.vipOverTime = vipOverTime;
    }

    public long getLastSignTime() {
        return lastSignTime;
    }

    public void setLastSignTime(long lastSignTime) {
        this.lastSignTime = lastSignTime;
    }

    public String getPlatformAccount() {
        return platformAccount;
    }

    public void setPlatformAccount(String platformAccount) {
        this.platformAccount = platformAccount;
    }

    public long getTrafficFlow() {
        return trafficFlow;
    }

    public void setTrafficFlow(long trafficFlow) {
        this.trafficFlow = trafficFlow;
    }

    public long getTrafficDuration() {
        return trafficDuration;
    }

    public void setTrafficDuration(long trafficDuration) {
        this.trafficDuration = trafficDuration;
    }

    public long getTrafficFlowLimitedBegin() {
        return trafficFlowLimitedBegin;
    }

    public void setTrafficFlowLimitedBegin(long trafficFlowLimitedBegin) {
        this.trafficFlowLimitedBegin = trafficFlowLimitedBegin;
    }
}
