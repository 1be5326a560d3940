package com.ixletro.app;

import java.util.Locale;

/**
 * The device's language, as the price display reads it.
 */
public final class DeviceHelper {

    private DeviceHelper() {
    }

    /** The language of the device's default locale (for example "zh" or "en"). */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
