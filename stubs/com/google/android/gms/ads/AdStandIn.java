// Stand-in for the Google Mobile Ads SDK (not rebuilt here): no ad server is reached. Every load
// ends in its failure callback (no fill), posted on the main looper as the SDK calls back, so the
// app's own no-ad paths run; nothing is ever shown.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdStandIn {
    /** The SDK's "no fill" error code. */
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String NO_FILL_MESSAGE = "No fill (ads stand-in: no ad server)";

    private AdStandIn() {
    }

    /** Runs a failure callback later on the main thread, as the SDK reports a finished load. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
