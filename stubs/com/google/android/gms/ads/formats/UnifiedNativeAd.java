// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd: the assets of a native ad, under the
// shrunk getter names the code calls. The ads stand-in never delivers one (every load fails).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {
    /** Headline. */
    public abstract String O000000o();

    /** Body text. */
    public abstract String O00000o0();

    /** App icon. */
    public abstract Image O00000o();

    /** Call to action. */
    public abstract String O00000oO();

    /** Advertiser. */
    public abstract String O00000oo();

    /** Star rating. */
    public abstract Double O0000O0o();

    /** Store. */
    public abstract String O0000OOo();

    /** Price. */
    public abstract String O000O00o();

    /** Video controller. */
    public abstract VideoController O000O0OO();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    /** An image asset; O000000o() is its drawable. */
    public abstract static class Image {
        public abstract Drawable O000000o();
    }
}
