/*
 * Builds intent action strings by prefixing the app's package name, read from the application
 * context once, when the object is first accessed.
 */
package com.ixletro.app

import android.content.Context

object IntentActions {
    private val SERVICE_ACTION = packageName + ".action.service"
    private val ACTIVITY_ACTION = packageName + ".action.activity"
    private val WIDGET_CLICK_ACTION = packageName + ".action.widget.click"

    val packageName: String
        get() = AppKeeper.getInstance().context.packageName

    val serviceAction: String
        get() = SERVICE_ACTION

    val activityAction: String
        get() = ACTIVITY_ACTION

}
