package com.ixletro.app;

/**
 * Build constants the code reads. VIP levels run 1 (normal) to 5; a new or expired user is at the
 * normal level, and ad blocking starts at silver (3).
 */
public final class BuildConfig {

    private BuildConfig() {
    }

    public static final int VIP_ID_NORMAL = 1;

    public static final int VIP_ID_SILVER = 3;
}
