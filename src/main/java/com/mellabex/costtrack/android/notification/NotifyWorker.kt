/*
 * Hands a 24-hour interval to NotificationScheduler.schedule. Then, unless the app is in the
 * foreground, it posts a reminder with fixed text from string resources on channel
 * costtrack_reminder. The schedule call comes first, so it runs on every execution, including
 * those that post nothing. Every path reports success.
 */
package com.mellabex.costtrack.android.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.main.lifecycle.App
import com.mellabex.costtrack.android.view.splash.SplashActivity
import java.util.concurrent.TimeUnit
import unnamed.NotificationScheduler
import unnamed.PendingIntentFlags

class NotifyWorker(
    val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    private val channelId = "costtrack_reminder"
    /**
     * 24 hours, which is 86,400,000 ms, passed with TimeUnit.MILLISECONDS below.
     */
    private val intervalMillis = TimeUnit.HOURS.toMillis(24)

    override fun doWork(): Result {
        NotificationScheduler.schedule(intervalMillis, TimeUnit.MILLISECONDS)
        val app = context.applicationContext as App
        app.appLifecycleObserver.inForeground.let {
            if (it) {
                // Returns from doWork itself, not just the let block, so all notification setup is
                // skipped.
                return@doWork Result.success()
            }
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val constant = R.string.reminder_notification_channel_name
            val builder = NotificationScheduler.createBuilder(constant, context, channelId)
            builder.setSmallIcon(R.drawable.ic_app_white)
            builder.setContentText(context.getString(R.string.reminder_notification_text))
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            val defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            builder.setSound(defaultUri)
            builder.setVibrate(longArrayOf(1000L, 1000L))
            builder.setAutoCancel(true)
            builder.setNumber(0)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                builder.setContentTitle(context.getString(R.string.app_name))
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                // The channel id also serves as its user-visible name, and its description is the
                // same text as the notification body.
                val notificationChannel = NotificationChannel(channelId, channelId, importance)
                notificationChannel.description = context.getString(R.string.reminder_notification_text)
                manager.createNotificationChannel(notificationChannel)
            }
            val activity = Intent(context, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            // Same activity, request code 0 and flags as in NotifyRecordWorker, so both workers
            // update one shared PendingIntent.
            val contentIntent = PendingIntent.getActivity(context, 0, activity, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntentFlags.FLAG_IMMUTABLE_COMPAT)
            builder.setContentIntent(contentIntent)
            // Id 0 is also used by NotifyRecordWorker, so each post replaces whichever of the two
            // was shown last.
            manager.notify(0, builder.build())
        }
        return Result.success()
    }
}
