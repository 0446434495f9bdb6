/*
 * Turns each incoming Firebase Cloud Messaging notification message into a system notification
 * that opens SplashActivity. The optional data payload supplies target, surah and ayat values,
 * which travel as string extras on the launch intent and default to "activity_main", "0" and "0".
 * The notification is posted on a channel whose id comes from the app_firebase_notification_ch
 * string, and on Android O and later that channel is created before posting.
 */
package com.renlanex.alquran_indonesia

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class ServiceFCM : FirebaseMessagingService() {
    override fun onNewToken(token: String) {}

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only messages that carry a notification block are handled, so data-only messages are
        // ignored. A null title or body becomes the text "null" through the string template.
        remoteMessage.notification?.let {
            val title = "${it.title}"
            val body = "${it.body}"
            var target = "activity_main"
            var surah = "0"
            var ayat = "0"

            // When any data is present, all three keys are read. A payload holding only "target"
            // therefore leaves surah and ayat as the text "null" rather than "0".
            if (remoteMessage.data.isNotEmpty()) {
                target = "${remoteMessage.data["target"]}"
                surah = "${remoteMessage.data["surah"]}"
                ayat = "${remoteMessage.data["ayat"]}"
            }

            val intent = Intent(this, SplashActivity::class.java).apply {
                putExtra("target", target)
                putExtra("surah", surah)
                putExtra("ayat", ayat)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // The second assignment ORs onto the first, so CLEAR_TOP is kept alongside
                // NEW_TASK and CLEAR_TASK, which start the splash screen in a fresh task.
                flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            // The fixed request code 70 with FLAG_UPDATE_CURRENT makes every notification share
            // one PendingIntent, whose extras are overwritten by the newest message.
            val pendingIntent = PendingIntent.getActivity(this, 70, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(this, getString(R.string.app_firebase_notification_ch))
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(soundUri, AudioManager.STREAM_NOTIFICATION)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = getString(R.string.app_firebase_notification_ch)
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(name, "General", importance).apply {
                    description = "Notification"
                    lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                    setSound(soundUri, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT).build())
                }
                val notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }

            with(NotificationManagerCompat.from(this)) {
                // The fixed id 1 makes each new message replace the previous notification instead
                // of stacking beside it.
                notify(1, notificationBuilder.build())
            }
        }
    }
}
