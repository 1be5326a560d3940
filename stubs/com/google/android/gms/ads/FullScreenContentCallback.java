// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (events of a shown
// full-screen ad), with empty defaults. The ads stand-in never shows one.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
