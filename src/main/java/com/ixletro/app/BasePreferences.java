/*
 * Opens one named SharedPreferences file lazily and routes every read and write through that
 * single cached handle. The first getPreferences call picks the context, opens the file in private
 * mode and keeps it; later calls reuse it. Writes use apply, so the in-memory value changes at
 * once while the disk write happens in the background. The *2 and *Value methods delegate to the
 * plain getters and putters and behave the same.
 */
package com.ixletro.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the small settings stores: one SharedPreferences file of the given name, opened on first
 * use (with AppKeeper's context unless a context is given).
 */
public class BasePreferences {
    private final String name;
    /**
     * Null when built with the name-only constructor; AppKeeper's context is then used on first
     * access, so AppKeeper must be ready by that time.
     */
    private Context context;
    /**
     * Null until getPreferences first runs, then reused by every later read and write.
     */
    private SharedPreferences prefs;

    public BasePreferences(String name) {
        this.name = name;
    }

    public BasePreferences(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /**
     * Synchronized so that two threads making the first call together open the file only once and
     * share the same handle.
     */
    protected synchronized SharedPreferences getPreferences() {
        if (prefs == null) {
            Context c = context != null ? context : AppKeeper.getInstance().getContext();
            prefs = c.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public int getInt2(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply() updates memory before returning, so a get right after sees the new value even if
        // the file is not yet written.
        getPreferences().edit().putInt(key, value).apply();
    }

    public long getLong2(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public boolean getBoolean2(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public String getStringValue(String key, String defValue) {
        return getString(key, defValue);
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public void putString2(String key, String value) {
        putString(key, value);
    }

    public void putStringValue(String key, String value) {
        putString(key, value);
    }

    /**
     * Removes every key in this named file, not only keys written through one method.
     */
    public void clear() {
        getPreferences().edit().clear().apply();
    }
}
