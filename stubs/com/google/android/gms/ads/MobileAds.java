// Stand-in for the Google Mobile Ads SDK's MobileAds (initialise with the app key, app volume):
// it only records what it is given; no ad server is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String appKey;
    private static float appVolume = 1f;

    private MobileAds() {
    }

    /** Initialise with the app's ads key (the shrunk name the code calls). */
    public static void O000000o(Context context, String key) {
        appKey = key;
    }

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }
}
