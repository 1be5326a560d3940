package com.ixletro.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * A named key-value store, kept in the app's SharedPreferences file of that name. The stores need
 * the app context: INSTANCE.init(context, logEnabled) hands it over at start (AppKeeper's is used
 * if init has not run). Values reach the encoded store (name, cryptKey) already encoded by their
 * owner, so the key only marks it; nothing is encrypted again here.
 */
public class AdsInitializer {

    public static final Init INSTANCE = new Init();

    public static final class Init {
        private Context context;
        private boolean logEnabled;

        private Init() {
        }

        public void init(Context context, boolean logEnabled) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.logEnabled = logEnabled;
        }

        private Context getContext() {
            return context != null ? context : AppKeeper.getInstance().getContext();
        }
    }

    private final String name;
    private final String cryptKey;
    private SharedPreferences prefs;

    public AdsInitializer(String name) {
        this(name, null);
    }

    public AdsInitializer(String name, String cryptKey) {
        this.name = name;
        this.cryptKey = cryptKey;
    }

    private synchronized SharedPreferences prefs() {
        if (prefs == null) {
            prefs = INSTANCE.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private void log(String action, String key) {
        if (INSTANCE.logEnabled) {
            Log.d("AdsInitializer", name + " " + action + " " + key);
        }
    }

    /**
     * Null when the key is absent.
     */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        log("get", key);
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        log("put", key);
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public void putBoolean(String key, Boolean value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putBoolean(key, value).apply();
        }
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, Long value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putLong(key, value).apply();
        }
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, Integer value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putInt(key, value).apply();
        }
    }

    /**
     * Null when the key is absent.
     */
    public Set<String> getStringSet(String key) {
        Set<String> set = prefs().getStringSet(key, null);
        return set == null ? null : new HashSet<>(set);
    }

    public void putStringSet(String key, Set<String> value) {
        prefs().edit().putStringSet(key, value).apply();
    }

    public void clear() {
        prefs().edit().clear().apply();
    }
}
