/*
 * Turns incoming push messages into system notifications. onMessageReceived logs each message,
 * then branches on the "type" key of the data payload. "vip.enabled" and "vip.due" open
 * VipActivity. Any other type opens MainActivity, but only if it carries a non-empty title or
 * body. All three branches fill the single builder held in notificationBuilder.
 * getNotificationBuilder creates that builder once, registering the "whales_push" channel on
 * Android O and later, and resets the shared defaults on every call; each branch then sets its own
 * intent, title and text.
 */
package com.ixletro.app.vpn.server

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixletro.app.Logger
import com.ixletro.app.R
import com.ixletro.app.toJson
import com.ixletro.app.vpn.ui.base.MainActivity
import com.ixletro.app.vpn.ui.user.VipActivity
import com.ixletro.app.vpn.utils.FcmTokenManager

class CustomFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
    }

    /**
     * Created lazily and reused for every notification, so whatever one message sets stays until
     * it is overwritten; each branch therefore sets content intent, title and text itself.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null

    override fun onCreate() {
        super.onCreate()

        // Creating the builder here means that, on Android O and later, the channel is registered
        // before any message is handled.
        getNotificationBuilder()
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)

        // Only touches the companion of FcmTokenManager; the token is not stored here
        FcmTokenManager
    }

    override fun onMessageReceived(msg: RemoteMessage) {
        super.onMessageReceived(msg)

        Logger.logJson(
            json = msg.toJson()
        )
        // A message with an empty data map is logged but posts no notification.
        if (msg.data.isNotEmpty()) {
            val type = msg.data["type"]
            when (type) {
                "vip.enabled" -> {
                    val toVip = PendingIntent.getActivity(
                        this, 0,
                        Intent(
                            this,
                            VipActivity::class.java
                        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                        0
                    )
                    val builder = getNotificationBuilder()

                    // The "data" value picks the tier name. For example, "3" gives the silver
                    // string and "4" gives the gold string. Any other value, including a missing
                    // key, passes an empty name into the title format.
                    val vipName = when (msg.data["data"]) {
                        "3" -> getString(R.string.vip_silver)
                        "4" -> getString(R.string.vip_gold)
                        else -> ""
                    }

                    builder.setContentIntent(toVip)
                    builder.setContentTitle(
                        getString(R.string.notify_vip_title, vipName)
                    )
                    builder.setContentText(getString(R.string.notify_vip_content))

                    // Each branch uses a fixed ID, so a newer message of the same kind replaces
                    // the shown notification rather than adding another; 10031, 10032 and 10099
                    // keep the three kinds apart.
                    getNotificationManager().notify(10031, builder.build())
                }
                "vip.due" -> {
                    val toVip = PendingIntent.getActivity(
                        this, 0,
                        Intent(
                            this,
                            VipActivity::class.java
                        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                        0
                    )
                    val builder = getNotificationBuilder()

                    builder.setContentIntent(toVip)
                    builder.setContentTitle(
                        getString(R.string.notify_vip_due_title)
                    )
                    builder.setContentText(
                        getString(R.string.notify_vip_due_content)
                    )

                    getNotificationManager().notify(10032, builder.build())
                }
                else -> {
                    // Either field is enough. A payload with a title and no body posts a
                    // notification whose text is null.
                    if (!msg.data["title"].isNullOrEmpty() || !msg.data["body"].isNullOrEmpty()) {
                        val pendingIntent = PendingIntent.getActivity(
                            this, 0,
                            Intent(
                                this,
                                MainActivity::class.java
                            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                            0
                        )
                        val builder = getNotificationBuilder()

                        builder.setContentIntent(pendingIntent)
                        builder.setContentTitle(msg.data["title"])
                        builder.setContentText(msg.data["body"])

                        getNotificationManager().notify(10099, builder.build())
                    }
                }
            }
        }
    }

    /**
     * Returns the shared builder, creating it (and the "whales_push" channel on Android O and
     * later) only when the field is null. The apply block runs on every call, so the icon, color,
     * ticker, sound and flags below are reapplied before each notification.
     */
    private fun getNotificationBuilder(): NotificationCompat.Builder {
        if (notificationBuilder == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "whales_push",
                    "Whales Push",
                    NotificationManager.IMPORTANCE_LOW
                )
                // The channel is constructed with low importance and raised to default here,
                // before createNotificationChannel, so default importance is what gets registered.
                channel.importance = NotificationManager.IMPORTANCE_DEFAULT
                channel.enableLights(true)
                channel.enableVibration(true)
                channel.description = "Push"
                channel.vibrationPattern = longArrayOf(0)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                channel.canShowBadge()
                channel.group
                channel.setBypassDnd(true)
                getNotificationManager().createNotificationChannel(channel)

                notificationBuilder = NotificationCompat.Builder(this, "whales_push")
            } else {
                notificationBuilder = NotificationCompat.Builder(this)
            }
        }

        // Both branches above assign the field whenever it was null, so it is non-null at this
        // point.
        return notificationBuilder!!.apply {
            this.setVibrate(null)
            this.setVibrate(longArrayOf(0))
            this.setSound(null)
            this.setWhen(0)
            this.color = resources.getColor(R.color.colorPrimary)
            this.setTicker(getString(R.string.notification_ticker))
            this.setSmallIcon(R.drawable.ic_icon_notification_png)
            this.setAutoCancel(true)
            this.setOngoing(true)
        }
    }

    private fun getNotificationManager(): NotificationManagerCompat {
        return NotificationManagerCompat.from(this)
    }
}
