/*
 * Schedules app notifications as one-off delayed WorkManager jobs, and builds notification
 * builders that use a channel on Android O and later. Each scheduling call enqueues unique work
 * with REPLACE, so a new call under the same name replaces the pending job. The daily reminder
 * uses "reminder_tag", and each record notification uses its template id. scheduleDailyReminder
 * turns the preferred time of day into a delay before handing it to schedule.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.mellabex.costtrack.android.notification.NotifyRecordWorker
import com.mellabex.costtrack.android.notification.NotifyWorker

import java.util.Calendar
import java.util.concurrent.TimeUnit

object NotificationScheduler {
    fun createBuilder(
        notificationNameResourceId: Int,
        context: Context,
        channelId: String
    ): NotificationCompat.Builder {
        // From Android O, a low-importance channel is registered under channelId before the
        // builder is tied to it. Older versions get a builder without a channel.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                context.getString(notificationNameResourceId),
                NotificationManager.IMPORTANCE_LOW
            )
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                channel
            )
            NotificationCompat.Builder(context, channel.id)
        } else NotificationCompat.Builder(context)
    }

    fun schedule(timeDiffForNextRecord: Long, unit: TimeUnit) {
        val builder = OneTimeWorkRequestBuilder<NotifyWorker>()
            .setInitialDelay(timeDiffForNextRecord, unit)
        builder.addTag("reminder_tag")
        val request = builder.build()
        // The no-argument getInstance relies on WorkManager being initialised already, unlike
        // cancelAll, which passes a context.
        WorkManager.getInstance().beginUniqueWork("reminder_tag", ExistingWorkPolicy.REPLACE, request).enqueue()
    }

    fun schedule(timeInMillis: Long, recordTemplateId: String) {
        val recordTimeCalendar = Calendar.getInstance()
        recordTimeCalendar.timeInMillis = timeInMillis

        val currentTimeMillis = Calendar.getInstance()

        // The delay is the target time minus now. A time already past gives a negative value,
        // which is passed on unchanged.
        val timeDiffForNextRecord =
            recordTimeCalendar.timeInMillis - currentTimeMillis.timeInMillis
        val unit = TimeUnit.MILLISECONDS

        // The template id is the worker's "record_guid" input, its tag and its unique-work name.
        // That allows only one pending notification per template.
        val inputData = Data.Builder()
            .putString("record_guid", recordTemplateId)
            .build()

        val builder = OneTimeWorkRequestBuilder<NotifyRecordWorker>()
            .setInitialDelay(timeDiffForNextRecord, unit)
        builder.setInputData(inputData)
        builder.addTag(recordTemplateId)
        val request = builder.build()
        WorkManager.getInstance().beginUniqueWork(recordTemplateId, ExistingWorkPolicy.REPLACE, request).enqueue()
    }

    // Every pending reminder and record notification (the app's only work).
    fun cancelAll(context: Context) {
        WorkManager.getInstance(context).cancelAllWork()
    }

    fun scheduleDailyReminder(context: Context) {
        val prefs = SettingsPrefs(context)
        val remindersHour = prefs.reminderTimeHour
        val reminderMinutes = prefs.reminderTimeMinute

        val calendar = Calendar.getInstance()
        // Example: a reminder at 08:30 when it is now 21:00 makes today's 08:30, which is before
        // now. One day is added, giving a delay of 11.5 hours, or 41,400,000 ms.
        calendar.set(Calendar.HOUR_OF_DAY, remindersHour)
        calendar[Calendar.MINUTE] = reminderMinutes
        calendar.set(Calendar.SECOND, 0)
        calendar[Calendar.MILLISECOND] = 0

        val currentTimeMillis = Calendar.getInstance()
        // before is strict, so a reminder time equal to the current millisecond stays today with a
        // zero delay.
        if (calendar.before(currentTimeMillis)) calendar.add(Calendar.DAY_OF_MONTH, 1)

        val timeDiffForNextRecord = calendar.timeInMillis - currentTimeMillis.timeInMillis

        schedule(timeDiffForNextRecord, TimeUnit.MILLISECONDS)
    }
}
