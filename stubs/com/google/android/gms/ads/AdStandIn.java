// Stand-in for the Google Mobile Ads SDK (not rebuilt here): no ad server is reached. Every load
// ends in its failure callback (no fill), posted on the main looper as the SDK calls back, so the
// app's own no-ad paths run; nothing is ever shown. Only a test's own call (fillForTest) makes
// loads succeed; a shown ad then stays open until the test ends it (finishShownAd).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdStandIn {
    /** The SDK's "no fill" error code. */
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String NO_FILL_MESSAGE = "No fill (ads stand-in: no ad server)";

    private static boolean fill;
    private static Runnable shownAdEnd;

    private AdStandIn() {
    }

    /** For tests only: whether later loads succeed. The app never calls this. */
    public static void fillForTest(boolean on) {
        fill = on;
        shownAdEnd = null;
    }

    public static boolean filled() {
        return fill;
    }

    /** Keeps what happens when the ad that is now shown is watched to its end. */
    public static void shown(Runnable end) {
        shownAdEnd = end;
    }

    /** For tests only: the user watches the shown ad to its end (a rewarded ad grants its reward). */
    public static boolean finishShownAd() {
        Runnable end = shownAdEnd;
        shownAdEnd = null;
        if (end != null) {
            end.run();
        }
        return end != null;
    }

    /** Runs a failure callback later on the main thread, as the SDK reports a finished load. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
