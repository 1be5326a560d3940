// Stand-in for the Google Mobile Ads SDK's VideoController: the stand-in's ads carry no video.
// Shrunk names as the code calls them: O00000Oo() = has video content, O00000o() = video ended.
package com.google.android.gms.ads;

public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public boolean O00000Oo() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        /** The video has ended. */
        public void O00000o() {
        }
    }
}
