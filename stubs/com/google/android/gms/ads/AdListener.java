// Stand-in for the Google Mobile Ads SDK's AdListener: ad events with empty defaults. The two
// shrunk click-type events (O00000oO, O00000Oo) are declared under the names the code overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void O00000oO() {
    }

    public void O00000Oo() {
    }
}
