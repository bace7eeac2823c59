package org.app.batterydukan.ui.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.notification.NotificationChannelHolder
import app.preferences.PreferenceHelper
import com.google.firebase.messaging.FirebaseMessagingService
import d.f.a_2
import d.i.e.i_2
import f.k.d.r.b_2
import f.k.e.j_2
import javax.inject.Inject
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.home.HomeActivity
import org.app.batterydukan.ui.main.onboard.MainActivity
import org.app.batterydukan.ui.model.NotificationData
import org.json.JSONObject

/**
 * Turns each incoming push into a system notification that opens the onboarding screen or the home
 * screen, depending on whether a user id is stored.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Called when a new token is issued; here the token is only logged.
     */
    override fun a(token: String) {
        super.a(token)
        o.a.a_2.d.c("fcmToken=>%s", token)
    }

    override fun a(msg: b_2) {
        super.a(msg)
        // Build the data map from the message extras, skipping the reserved keys
        if (msg.b == null) {
            val extras = msg.a
            val map = a_2<String, String>()
            for (key in extras.keySet()) {
                val value = extras.get(key)
                if (value is String) {
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && key != "from"
                        && key != "message_type" && key != "collapse_key"
                    ) {
                        map.put(key, value)
                    }
                }
            }
            msg.b = map
        }
        val data = msg.b
        // The map is turned into JSON and parsed back, so each field of NotificationData is filled
        // from the data key with the same name.
        val notificationJSON = JSONObject(data)
        val notificationData = j_2().a(
            notificationJSON.toString(),
            NotificationData::class.java
        )

        val userId = preferenceHelper.getUserId()

        // The id is the current time in ms modulo Int.MAX_VALUE, so it fits an Int and is usually
        // new, and each push shows as its own notification instead of replacing the previous one.
        val notification_id = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
        var notificationTargetIntent: Intent? = null
        // A null or empty user id means nobody is logged in, so the tap goes to MainActivity.
        if (userId.isNullOrEmpty()) {
            notificationTargetIntent = Intent(applicationContext, MainActivity::class.java)
        } else {
            notificationTargetIntent = Intent(applicationContext, HomeActivity::class.java)
        }
        notificationTargetIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Request code 0 and flags 0 are used for every notification, so these PendingIntents
        // match each other and the first one's extras are reused.
        val notificationTargetPendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            notificationTargetIntent,
            0
        )
        // This channel id must match the one created below, or the notification is not shown on
        // Android O and later.
        val builder = i_2(applicationContext, "battery_notification")
        builder.N.icon =
            R.drawable.my_dukan_white
        builder.b(notificationData.getTitle())
        builder.a(notificationData.getBody())
        builder.l = 1
        builder.f = notificationTargetPendingIntent
        builder.a(true)

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = builder.a()
        notification.defaults = Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS
        o.a.a_2.d.c("-------------------------ShowNotificationForMsgNotSent --------------------- $notification_id")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created once per process and cached in the holder; creating it again
            // with the same id makes no change.
            if (NotificationChannelHolder.channel == null) {
                NotificationChannelHolder.channel = NotificationChannel(
                    "battery_notification",
                    "Battery General Notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
                NotificationChannelHolder.channel?.setDescription("General Notifications")
                NotificationChannelHolder.channel?.enableVibration(true)
                notificationManager.createNotificationChannel(NotificationChannelHolder.channel!!)
            }
        }
        notificationManager.notify(notification_id, notification)
    }
}
