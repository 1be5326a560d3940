/*
 * Keeps the signed-in user's account fields in a PrefValue table through a PrefsWrapper, and on
 * first construction copies them over from LegacyUserStore. Each key is passed through
 * KeyCodec.encode before it reaches the table. Most strings are stored through SecretUtils.encrypt
 * and read back through decrypt, while avatar, nickname and VIP name are stored as given. Ints,
 * longs and booleans go to the table as they are, whatever the helper's name says. A caller
 * reaches the store through getInstance(), whose first call builds it and runs the migration
 * before any getter can run.
 */
package com.ixletro.app.data.utils;

import android.text.TextUtils;

import com.ixletro.app.DeviceInfo;
import com.ixletro.app.IntConstants;
import com.ixletro.app.KeyCodec;
import com.ixletro.app.Logger;

import javax.inject.Singleton;

@Deprecated
@Singleton
public class UserControlOld2 {

    /**
     * Built in the constructor; getPrefs() builds it again if it is null.
     */
    private PrefsWrapper prefs;
    private int state;
    private boolean ready;

    private static UserControlOld2 instance;
    private static boolean init;

    /**
     * Builds the store on the first call only; later calls return the same object.
     */
    public static UserControlOld2 getInstance() {
        if(instance == null){
            instance = new UserControlOld2();
        }
        return instance;
    }

    private UserControlOld2() {
        state = 0;
        ready = false;
        // Set before migrateLegacy runs, so the getInstance() call made during migration returns
        // this object instead of building a second one.
        instance = this;
        prefs = new PrefsWrapper(UserDatabaseOld2.Companion.userDao());
        migrateLegacy();
    }

    // Copies the old store's data when the saved version is below 2100
    private void migrateLegacy() {
        // A missing "_version" reads as 0, so a store that never recorded a version counts as
        // older than 2100.
        int oldVersion;
        try {
            oldVersion = getIntEncrypt("_version", 0);
            // The current version code is written before anything is copied, so a copy that throws
            // part way through is not tried again on a later start.
            setIntEncrypt("_version", DeviceInfo.getVersionCode());
            // Copies only when both hold: saved version below 2100 and a legacy user logged in.
            // For example, saved 0 with a logged-in legacy user copies; saved 2100 skips.
            if ( oldVersion < 2100 && LegacyUserStore.getInstance().isLoggedIn()){
                setBoolean2("lg", LegacyUserStore.getInstance().isLoggedIn());
                setUserType(LegacyUserStore.getInstance().getUserType());
                setName(LegacyUserStore.getInstance().getUserName());
                setPassword(LegacyUserStore.getInstance().getPassword());
                setAvatar(LegacyUserStore.getInstance().getAvatar());
                setEmail(LegacyUserStore.getInstance().getEmail());
                setEnabled(LegacyUserStore.getInstance().isEnabled());
                setNickName(LegacyUserStore.getInstance().getNickName());
                setTrafficDuration(LegacyUserStore.getInstance().getTrafficDuration());
                setTrafficFlow(LegacyUserStore.getInstance().getTrafficFlow());
                setTrafficFlowBegin(LegacyUserStore.getInstance().getTrafficFlowLimitedBegin());
                setId(LegacyUserStore.getInstance().getUserId());
                setVip(LegacyUserStore.getInstance().getVipLevel());
                setVipName(LegacyUserStore.getInstance().getVipName());
                setVipOverTime(LegacyUserStore.getInstance().getVipOverTime());
                setVipTrialDailyTimes(LegacyUserStore.getInstance().getVipTrialStartTime());
                setVpnBandwidth(LegacyUserStore.getInstance().getVpnBandwidth());
                setVpnKeepTime(LegacyUserStore.getInstance().getVpnKeepTime());
                setVipFlowLabel(getInstance().getVpnNetflow());
                setInviteCode(LegacyUserStore.getInstance().getInviteCode());
                // Empties the legacy store once its values are copied, so a later check finds no
                // logged-in legacy user.
                LegacyUserStore.getInstance().clear();
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so construction always completes.
            e.printStackTrace();
        }

    }

    /**
     * Both a missing key and a stored empty string give defValue. Decryption runs only when
     * encrypt is true.
     */
    private String getStringEncrypt(String key, String defValue, boolean encrypt) {
        String value = getPrefs().getString(key(key));
        if (!TextUtils.isEmpty(value)) {
            return encrypt ? decryptValue(value) : value;
        } else {
            return defValue;
        }
    }

    /**
     * Like the three-argument form, but the value is always decrypted; an empty or missing value
     * gives defValue without calling decrypt.
     */
    private String getStringEncrypt(String key, String defValue) {
        String value = getPrefs().getString(key(key));
        if (!TextUtils.isEmpty(value)) {
            value = decryptValue(value);
            return value;
        } else {
            return defValue;
        }
    }

    /**
     * Pairs with the two-argument getStringEncrypt: a value written here must be read back with
     * decryption.
     */
    private void setString2(String key, String value) {
        getPrefs().putString(key(key), encryptValue(value));
    }

    /**
     * The encrypt flag must match the one used on reading, or the caller gets ciphertext or a
     * decrypt of plain text.
     */
    private void setStringEncrypt(String key, String value, boolean encrypt) {
        getPrefs().putString(key(key), encrypt ? encryptValue(value) : value);
    }

    private boolean getBoolean2(String key, boolean defValued) {
        return getPrefs().getBoolean(key(key), defValued);
    }

    private void setBoolean2(String key, boolean value) {
        getPrefs().putBoolean(key(key), value);
    }

    private long getLong(String key, long defValue) {
        return getPrefs().getLong(key(key), defValue);
    }

    private void setLong(String key, long value) {
        getPrefs().putLong(key(key), value);
    }

    /**
     * Reads through PrefsWrapper.getInt, which keeps ints as longs and narrows them on read.
     */
    private int getIntEncrypt(String key, int defValue) {
        return getPrefs().getInt(key(key), defValue);
    }

    private void setIntEncrypt(String key, int value) {
        getPrefs().putInt(key(key), value);
    }

    /**
     * Every read and write goes through this, so a stored row's key is the encoded form, never the
     * plain name.
     */
    private String key(String key) {
        return KeyCodec.encode(key);
    }

    /**
     * Rebuilds the wrapper over the same user DAO when the field is null.
     */
    private PrefsWrapper getPrefs() {
        if ( this.prefs == null ){
            prefs = new PrefsWrapper(UserDatabaseOld2.Companion.userDao());
        }
        return prefs;
    }

    /**
     * Both directions go through SecretUtils, so values written here can be read only through
     * decryptValue.
     */
    private String encryptValue(String value) {
        return SecretUtils.encrypt(value);
    }

    private String decryptValue(String value) {
        return SecretUtils.decrypt(value);
    }

    public String getToken() {
        return getStringEncrypt("tk", "");
    }

    public String getId() {
        return getStringEncrypt("id", "");
    }

    private void setId(String id) {
        setString2("id", id);
    }

    private void setUserType(int type) {
        setIntEncrypt("ut", type);
    }

    public int getUserType() {
        return getIntEncrypt("ut", 1);
    }

    public String getName() {
        return getStringEncrypt("name", "");
    }

    private void setName(String name) {
        setString2("name", name);
    }

    public void setPassword(String password) {
        setString2("pwd", password);
    }

    public String getPassword() {
        return getStringEncrypt("pwd", "");
    }

    public String getEmail() {
        return getStringEncrypt("eml", "");
    }

    public void setEmail(String email) {
        setString2("eml", email);
    }

    /**
     * Avatar and nickname go in unencrypted; their getters pass false to match.
     */
    private void setAvatar(String avatar) {
        setStringEncrypt("ava", avatar, false);
    }

    public String getAvatar() {
        return getStringEncrypt("ava", "", false);
    }

    private void setNickName(String nickName) {
        setStringEncrypt("nn", nickName, false);
    }

    public String getNickname() {
        return getStringEncrypt("nn", "", false);
    }

    public void setVip(int vip) {
        setIntEncrypt("vip", vip);
    }

    public int getVip() {
        return getIntEncrypt("vip", IntConstants.VALUE_ONE);
    }

    public void setVipName(String vipName) {
        setStringEncrypt("vn", vipName, false);
    }

    public String getVipName() {
        // Falls back to a fixed default label when no VIP name is stored.
        return getStringEncrypt("vn", "普通用户", false);
    }

    public void setVipOverTime(long vipOverTime) {
        setLong("vot", vipOverTime);
    }

    public long getVipOverTime() {
        return getLong("vot", 0L);
    }

    public int getVipTrialDailyTimes() {
        Logger.logDebug("UserControl", "getVipTrialDailyTimes " + getIntEncrypt("vtd ", 0));
        return getIntEncrypt("vtd ", 0);
    }

    private void setVipTrialDailyTimes(int times) {
        Logger.logDebug("UserControl", "setVipTrialDailyTimes " + times);
        setIntEncrypt("vtd ", times);
    }

    public void setVipFlowLabel(String vipFlowLabel) {
        setString2("vnf", vipFlowLabel);
    }

    /**
     * Read with decryption, matching setVipFlowLabel, which writes the same "vnf" key through
     * setString2.
     */
    public String getVpnNetflow() {
        return getStringEncrypt("vnf", "不限流量");
    }

    public void setVpnBandwidth(String vpnBandwidth) {
        setString2("vb", vpnBandwidth);
    }

    public String getVpnBandwidth() {
        return getStringEncrypt("vb", "1M");
    }

    public void setVpnKeepTime(String vpnKeepTime) {
        setString2("vkt", vpnKeepTime);
    }

    public String getVpnKeepTime() {
        return getStringEncrypt("vkt", "不限时");
    }

    private void setTrafficFlow(long trafficFlow) {
        setLong("tf", trafficFlow);
    }

    public void setTrafficFlowBegin(long trafficFlowBegin) {
        setLong("tfb", trafficFlowBegin);
    }

    private void setTrafficDuration(long trafficDuration) {
        setLong("td", trafficDuration);
    }

    public String getInviteCode() {
        return getStringEncrypt("ic", "");
    }

    public void setInviteCode(String inviteCode) {
        setString2("ic", inviteCode);
    }

    public boolean isEnabled() {
        return getBoolean2("ue", true);
    }

    public void setEnabled(boolean enabled) {
        setBoolean2("ue", enabled);
    }

    @Deprecated
    private boolean isLoggedInFlag() {
        return getBoolean2("lg", false);
    }

    /**
     * Needs the "lg" flag and a user type above 1. With nothing stored the type reads as 1, so an
     * empty store is never logged in.
     */
    public boolean isLoggedIn() {
        return isLoggedInFlag() && getUserType() > 1;
    }

    /**
     * Removes every row of the wrapper's table through the DAO's clear, not only this class's
     * keys.
     */
    public void clear() {
        prefs.clear();
    }

}
