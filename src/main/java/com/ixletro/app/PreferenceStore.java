package com.ixletro.app;

import java.util.Set;

/**
 * The named key-value store SecurePreferences keeps its values in: an AdsInitializer store that
 * also reads string sets with a default and removes keys.
 */
public class PreferenceStore extends AdsInitializer {

    /**
     * multiProcess is taken as the callers pass it; the store is opened per process either way.
     */
    public PreferenceStore(String name, String cryptKey, boolean multiProcess) {
        super(name, cryptKey);
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        Set<String> set = getStringSet(key);
        return set == null ? defValue : set;
    }

    public void remove(String key) {
        putString(key, null);
    }
}
