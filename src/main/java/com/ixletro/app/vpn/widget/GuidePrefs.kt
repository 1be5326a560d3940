/*
 * Stores in local preferences whether the guide line was shown; markLineShown makes
 * shouldShowGuideLine return false from then on.
 */
package com.ixletro.app.vpn.widget

import com.ixletro.app.BasePreferences

object GuidePrefs : BasePreferences("_guide") {

    /**
     * 检测-都是本地的
     */
    fun shouldShowGuideLine(): Boolean {
        return !getBoolean("_line", false)
    }

    fun markLineShown() {
        putBoolean("_line", true)
    }

}
