/*
 * A NullPointerException subclass whose only constructor sets one fixed message.
 */
package com.ixletro.app;

/**
 * CacheNotFound
 */

public class CacheNotFoundException extends NullPointerException {

    public CacheNotFoundException() {
        super("cache not found!!!");
    }
}
