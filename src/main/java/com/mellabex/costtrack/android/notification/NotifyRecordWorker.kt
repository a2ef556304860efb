/*
 * Turns a stored record template into a notification. The guid from the work input leads to the
 * template, then to the record it points to, then to that record's sheet. The sheet title, an
 * expense or income label, the formatted amount with currency and the category name fill a
 * localized message. The notification is posted only while the app is not in the foreground. A
 * missing or empty guid fails the work, and every other path closes the Realm and succeeds.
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
import java.math.BigDecimal
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.AmountFormatter
import unnamed.LedgerRepository
import unnamed.NotificationScheduler
import unnamed.PendingIntentFlags
import unnamed.RealmProvider
import unnamed.SettingsPrefs

class NotifyRecordWorker(
    val context: Context,
    params: WorkerParameters
) : Worker(context, params), KoinComponent {

    /**
     * Injected lazily from Koin and used only to build the RealmProvider below; the zero-part
     * setting is read from a separate SettingsPrefs.
     */
    private val record: SettingsPrefs by inject()

    override fun doWork(): Result {
        /**
         * The safe cast turns a value of any other type into null, so it is treated the same as an
         * absent guid.
         */
        val recordGuid = inputData.keyValueMap["record_guid"] as? String
        if (recordGuid.isNullOrEmpty()) {
            return Result.failure()
        }
        val pj = RealmProvider(record)
        val repo = LedgerRepository(context, pj, null)
        /**
         * Each lookup below is null-checked in turn; a missing template, record or sheet falls
         * through to closing the Realm and success with no notification.
         */
        val template = repo.findTemplate(recordGuid)
        if (template != null) {
            val record1 = repo.findRecordByGuid(template.recordGuid)
            if (record1 != null) {
                val sheet = repo.findSheetOrNull(record1.sheetId)
                if (sheet != null) {
                    val prefs = SettingsPrefs(context)
                    val highCurrency = repo.isHighCurrency(sheet.currency)
                    val category = repo.getItemById(record1.category)
                    val sheetTitle = sheet.title
                    val currency = sheet.currency
                    val recordType = record1.type
                    // the amount is stored as two longs: an integer part and a fractional part
                    val value = BigDecimal.valueOf(record1.integerPart).movePointRight(4)
                        .add(BigDecimal.valueOf(record1.fractionalPart).movePointLeft(12))
                    val vsZero = prefs.showZeroPart
                    val helper = AmountFormatter(context)
                    val amount = helper.formatValue(value, vsZero, false, highCurrency) + " " + currency
                    // Type 1 selects the expense label, and every other value selects income.
                    val type = context.getString(
                        if (recordType == 1) R.string.expense else R.string.income
                    )
                    val category2 = category.name
                    // Arguments fill the format string in this order: sheet title, type label,
                    // amount with currency, category name.
                    val text = String.format(
                        context.getString(R.string.recurrence_notification_body),
                        sheetTitle,
                        type,
                        amount,
                        category2
                    )
                    val app = context.applicationContext as App
                    // When the app is in the foreground the let block returns early and nothing is
                    // posted, but the Realm is still closed below.
                    app.appLifecycleObserver.inForeground.let {
                        if (it) {
                            return@let
                        }
                        val manager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        val constant = R.string.reminder_adding_notification_channel_name
                        val builder = NotificationScheduler.createBuilder(
                            constant,
                            context,
                            "costtrack_records_reminder"
                        )
                        builder.setSmallIcon(R.drawable.ic_app_white)
                        val bigTextStyle = NotificationCompat.BigTextStyle()
                        bigTextStyle.bigText(text)
                        builder.setStyle(bigTextStyle)
                        builder.setContentText(text)
                        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                        val alarmSound =
                            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                        builder.setSound(alarmSound)
                        // Android reads this pattern as a 1000 ms wait followed by 1000 ms of
                        // vibration.
                        builder.setVibrate(longArrayOf(1000L, 1000L))
                        builder.setAutoCancel(true)
                        builder.setNumber(0)
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            builder.setContentTitle(context.getString(R.string.app_name))
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Created on every run; for an id that already exists the system keeps
                            // the channel and updates its name and description, here the latest
                            // message text.
                            val notificationChannel = NotificationChannel(
                                "costtrack_records_reminder",
                                "costtrack_records_reminder",
                                NotificationManager.IMPORTANCE_DEFAULT
                            )
                            notificationChannel.description = text
                            manager.createNotificationChannel(notificationChannel)
                        }
                        val activity = Intent(context, SplashActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        builder.setContentIntent(
                            PendingIntent.getActivity(
                                context,
                                0,
                                activity,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntentFlags.FLAG_IMMUTABLE_COMPAT
                            )
                        )
                        // Notification id 0 with no tag replaces any earlier notification with
                        // that id from this app, including the one NotifyWorker posts.
                        manager.notify(0, builder.build())
                    }
                }
            }
        }
        /**
         * Reached on every path after a non-empty guid, whether or not a notification was shown.
         */
        repo.closeRealmIfOpen()
        return Result.success()
    }
}
