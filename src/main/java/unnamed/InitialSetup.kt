/*
 * Given the main activity, run queues the daily reminder from the application context only when
 * the reminder setting is on, and marks setup done in either case.
 */
package unnamed

import com.mellabex.costtrack.android.view.main.MainActivity

/**
 * The setup the main screen finishes once after the first start: the daily reminder, which the
 * splash screen's first-run data does not cover, is queued when it is switched on, then the
 * setting records that setup is done.
 */
object InitialSetup {
    fun run(activity: MainActivity) {
        val prefs = activity.prefs()
        if (prefs.isReminderSet) {
            NotificationScheduler.scheduleDailyReminder(activity.applicationContext)
        }
        prefs.initialSetupDone = true
    }
}
