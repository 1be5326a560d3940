/*
 * Read-only access to user profile, VIP and traffic values kept by the older user database,
 * through a PrefsWrapper built on that database's DAO. One shared instance is created on first
 * use, and every public getter sends a fixed key and a fallback value to one of four private typed
 * readers. The class has no setters, and clear() is its only call that changes stored data.
 */
package com.ixletro.app.data.utils;

import com.ixletro.app.IntConstants;

import javax.inject.Singleton;

@Deprecated
@Singleton
public class LegacyUserStore {

    private PrefsWrapper prefs;
    private int state;
    private boolean ready;

    private static LegacyUserStore instance;
    private static boolean init;
    private static boolean status;

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards.
     */
    public static LegacyUserStore getInstance() {
        if ( instance == null ){
            instance = new LegacyUserStore();
        }
        return instance;
    }

    private LegacyUserStore() {
        state = 0;
        ready = false;
        // Also sets the static field from inside the constructor, so the instance is recorded
        // however construction was reached.
        instance = this;
        prefs = new PrefsWrapper(UserDatabaseOld.Companion.userDao());
    }

   
    /**
     * Each of these four private readers forwards the key and default unchanged to the matching
     * PrefsWrapper getter.
     */
    private String getStringDecrypt(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    private boolean getBooleanEncrypt(String key, boolean defValse) {
        return prefs.getBoolean(key, defValse);
    }

    private long getLongDecrypt(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    private int getIntDecrypt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getUserId() {
        return getStringDecrypt("user_id", "");
    }

    public int getUserType() {
        // Falls back to 1 when no stored type is used; getVipLevel uses IntConstants.VALUE_ONE the
        // same way.
        return getIntDecrypt("user_type", 1);
    }

    public String getUserName() {
        return getStringDecrypt("user_name", "");
    }

    public String getPassword() {
        return getStringDecrypt("user_password", "");
    }

    public String getEmail() {
        return getStringDecrypt("user_email", "");
    }

    public String getAvatar() {
        return getStringDecrypt("user_avatar", "");
    }

    public String getNickName() {
        return getStringDecrypt("user_nick_name", "");
    }

    public int getVipLevel() {
        return getIntDecrypt("user_vip", IntConstants.VALUE_ONE);
    }

    public String getVipName() {
        // The fallback strings here and in the VPN getters are display text shown to the user, not
        // codes.
        return getStringDecrypt("user_vip_name", "普通用户");
    }

    public long getVipOverTime() {
        // Stored as a long, while the trial start time below is read as an int.
        return getLongDecrypt("user_vip_over_time", 0L);
    }

    public int getVipTrialStartTime() {
        return getIntDecrypt("user_vip_trial_start_time_daily ", 0);
    }

    public String getVpnBandwidth() {
        return getStringDecrypt("user_vpn_bandwidth", "1M");
    }

    public String getVpnKeepTime() {
        return getStringDecrypt("user_vpn_keep_time", "不限时");
    }

    public long getTrafficFlow() {
        return getLongDecrypt("user_traffic_flow", 0L);
    }

    public long getTrafficFlowLimitedBegin() {
        return getLongDecrypt("user_traffic_flow_limited_begin", 0L);
    }

    public long getTrafficDuration() {
        return getLongDecrypt("user_traffic_duration", 0L);
    }

    public String getInviteCode() {
        return getStringDecrypt("user_invite_code", "");
    }

    public boolean isEnabled() {
        // Defaults differ in purpose: an unknown account counts as enabled (true) but not as
        // logged in (false).
        return getBooleanEncrypt("user_enable", true);
    }

    public boolean isLoggedIn() {
        return getBooleanEncrypt("user_login", false);
    }

    /**
     * Clears through the same PrefsWrapper the getters use, so later reads go through the same
     * wrapper and its defaults.
     */
    public void clear() {
        prefs.clear();
    }
}
