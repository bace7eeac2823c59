/*
 * Turns each incoming push message's data payload into a NotificationData, chooses which screen a
 * tap opens based on whether a user id is stored, and posts a high-priority notification. On
 * Android O and later, the channel the builder names is created once per process through
 * NotificationChannelHolder, before notify is called.
 */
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
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.app.batterydukan.R
import org.app.batterydukan.ui.main.home.HomeActivity
import org.app.batterydukan.ui.main.onboard.MainActivity
import org.app.batterydukan.ui.model.NotificationData
import org.json.JSONObject
import timber.log.Timber

class MyFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Injection runs before super.onCreate so that preferenceHelper is set before any message
     * callback reads it.
     */
    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The new token is only logged here and is not stored through preferenceHelper.
        Timber.i("fcmToken=>%s", token)
    }

    override fun onMessageReceived(msg: RemoteMessage) {
        super.onMessageReceived(msg)
        // The data map holds the message extras without the reserved keys
        val data = msg.data
        // The data map is wrapped in a JSONObject and serialized again so that Gson can map its
        // keys onto NotificationData; only title and body are read from the result.
        val notificationJSON = JSONObject(data)
        val notificationData = Gson().fromJson(
            notificationJSON.toString(),
            NotificationData::class.java
        )

        val userId = preferenceHelper.getUserId()

        // The remainder keeps the id within Int range and changes every millisecond, so each
        // message gets its own notification instead of replacing the previous one; for example,
        // 4,294,967,300 ms gives 4,294,967,300 − 2 × 2,147,483,647 = 6.
        val notificationId = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
        var notificationTargetIntent: Intent? = null
        if (userId.isNullOrEmpty()) {
            notificationTargetIntent = Intent(applicationContext, MainActivity::class.java)
        } else {
            notificationTargetIntent = Intent(applicationContext, HomeActivity::class.java)
        }
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above the target if the target is already
        // in the task, so a tap does not stack a second copy on top.
        notificationTargetIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        val notificationTargetPendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            notificationTargetIntent,
            0
        )
        val builder = NotificationCompat.Builder(applicationContext, "battery_notification")
        builder.setSmallIcon(R.drawable.my_dukan_white)
        builder.setContentTitle(notificationData.title)
        builder.setContentText(notificationData.body)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setContentIntent(notificationTargetPendingIntent)
        builder.setAutoCancel(true)

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = builder.build()
        // These defaults take effect below Android O; from O on, the channel's importance and
        // vibration setting decide how the notification alerts.
        notification.defaults = Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS
        Timber.i("-------------------------ShowNotificationForMsgNotSent --------------------- $notificationId")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the id passed to NotificationCompat.Builder, or Android O
            // and later will not show the notification.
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
        notificationManager.notify(notificationId, notification)
    }
}
