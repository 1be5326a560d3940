/*
 * Wraps a PreferenceStore and replaces every key with its MD5 hash before it reaches storage.
 * String values also pass through SecureTextManager: encodeHex on write and decodeHex on read.
 * Boolean and string-set values are stored unchanged under the hashed key. One shared instance is
 * created lazily by getInstance, and the overloads at the end delegate to the primary getters.
 */
package com.ralvovio.utils;

import com.ixletro.app.Md5Util;
import com.ixletro.app.Logger;
import com.ixletro.app.PreferenceStore;
import com.ixletro.app.SecureTextManager;
import com.ixletro.app.StringUtils;
import com.ixletro.app.data.utils.UserManager;

import java.util.Set;

public class SecurePreferences {

    /**
     * Shared instance, set on the first getInstance call and reused afterwards.
     */
    private static SecurePreferences instance;
    private final PreferenceStore prefs;

    public static SecurePreferences getInstance() {
        if (instance == null) {
            instance = new SecurePreferences();
        }
        return instance;
    }

    private SecurePreferences() {
        // The client id is looked up only for a debug log; any exception is printed and swallowed
        // so the store below is still created.
        try {
            final String clientId = UserManager.obtainInstance().getClientId();
            Logger.logDebug("CI", "encrypt " + clientId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every value handled by this class lives in this single store name.
        this.prefs = new PreferenceStore("_v2_3", null, true);
    }

    public String getString(String prefsKey, String defaultValue) {
        // A missing key is read as the empty string, decoded, then passed to StringUtils.orDefault
        // together with the caller's default.
        return StringUtils.orDefault(decrypt(prefs.getString(transformKey(prefsKey), "")), defaultValue);
    }

    public void putString(String prefsKey, String value) {
        // Both key and value are transformed, so only getString reverses what is written here.
        prefs.putString(transformKey(prefsKey), encrypt(value));
    }

    public boolean getBoolean(String prefsKey, boolean defaultValue) {
        return prefs.getBoolean(transformKey(prefsKey), defaultValue);
    }

    public void putBoolean(String prefsKey, boolean value) {
        prefs.putBoolean(transformKey(prefsKey), value);
    }

    public Set<String> getStringSet(String prefsKey, Set<String> defaultValue) {
        return prefs.getStringSet(transformKey(prefsKey), defaultValue);
    }

    public void putStringSet(String prefsKey, Set<String> value) {
        prefs.putStringSet(transformKey(prefsKey), value);
    }

    public void remove(String prefsKey) {
        prefs.remove(transformKey(prefsKey));
    }

    /**
     * The same plain key always gives the same hash, so reads find earlier writes, but stored keys
     * cannot be listed back in plain form.
     */
    private String transformKey(String key) {
        return Md5Util.md5(key);
    }

    private String encrypt(String value) {
        return SecureTextManager.getInstance().encodeHex(value);
    }

    private String decrypt(String value) {
        return SecureTextManager.getInstance().decodeHex(value);
    }

    public boolean getBooleanOr(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBooleanOr(key, false);
    }


    public String getStringOr(String key, String defaultValue) {
        return getString(key, defaultValue);
    }


    /**
     * Uses null as the default value.
     */
    public String getString(String key) {
        return getStringOr(key, (String) null);
    }

    public Set<String> getStringSetOr(String key, Set<String> defaultValue) {
        return getStringSet(key, defaultValue);
    }

}
