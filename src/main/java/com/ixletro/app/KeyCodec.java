package com.ixletro.app;

/**
 * Turns a name (a stored setting's key, a cache entry, an animation file) into the fixed-form key
 * it is kept under: the MD5 hex of the name, so any name fits a file name or a cache key.
 */
public final class KeyCodec {

    private KeyCodec() {
    }

    public static String encode(String key) {
        return Md5Util.md5(key);
    }
}
