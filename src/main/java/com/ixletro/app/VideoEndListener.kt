/*
 * Runs the given task, if any, when the video controller calls O00000o.
 */
package com.ixletro.app

import com.google.android.gms.ads.VideoController
import com.ixletro.app.Action as AdsNativeListener

class VideoEndListener(private val task: AdsNativeListener?) : VideoController.VideoLifecycleCallbacks() {
    override fun O00000o() {
        super.O00000o()
        task?.execute()
    }
}
