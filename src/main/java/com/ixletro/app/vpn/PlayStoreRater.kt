/*
 * Sends the user to this app's store listing, either as a rating prompt or as a plain link. Both
 * public methods pass the package name to openStoreListing. That method tries the store app's
 * market URI first and falls back to the web listing URL. Each attempt is reported to
 * AnalyticsTracker as a start or an error event.
 */
package com.ixletro.app.vpn

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixletro.app.ConfigManager
import com.ixletro.app.Logger
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker

object PlayStoreRater {
    fun rateApp(context: Context) {
        val appPackageName = context.packageName
        openStoreListing(context, appPackageName)
        // openStoreListing catches ActivityNotFoundException itself, so the app is marked rated
        // even when no listing opened.
        ConfigManager.getInstance().markRated()
    }

    fun openPlayStore(context: Context) {
        val appPackageName = context.packageName
        openStoreListing(context, appPackageName)
    }

    fun openStoreListing(context: Context, appPackageName: String) {
        try {
            var target = Intent(Intent.ACTION_VIEW)
            target.data = Uri.parse("market://details?id=$appPackageName")
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // With the package pinned, resolveActivity is non-null only when that app is installed
            // and can handle the URI.
            target.setPackage("com.android.vending")
            if (target.resolveActivity(context.packageManager) != null) {
                context.startActivity(target)
            } else {
                target = Intent(Intent.ACTION_VIEW)
                target.data =
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                if (target.resolveActivity(context.packageManager) != null) {
                    target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(target)
                } else {
                    context.startActivity(target)
                    Logger.logDebug("do nothing~")
                }
            }
            // Reached only when no startActivity call above threw.
            AnalyticsTracker.getInstance().trackEvent("action_google_play_rate", "status", "start")
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            AnalyticsTracker.getInstance().trackEvent("action_google_play_rate", "status", "error")
        }
    }
}
