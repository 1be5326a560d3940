// Stand-in for the Google Mobile Ads SDK's InterstitialAd: loadAd ends in onAdFailedToLoad (no
// fill) on the main looper unless a test asked for fill (AdStandIn), so show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean immersiveMode;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdStandIn.post(() -> {
            AdListener listener = adListener;
            loaded = AdStandIn.filled();
            if (listener != null && loaded) {
                listener.onAdLoaded();
            } else if (listener != null) {
                listener.onAdFailedToLoad(AdStandIn.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void setImmersiveMode(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }

    /** A loaded ad shows once; it closes when the test ends it (AdStandIn.finishShownAd). */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdListener listener = adListener;
        AdStandIn.shown(() -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }
}
