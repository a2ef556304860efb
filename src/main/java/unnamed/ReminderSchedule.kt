/*
 * Shows a TimePickerDialog preset to hour and minute. Only a confirmed pick runs the callback,
 * which writes the time and the on flag into SettingsPrefs before scheduling.
 */
package unnamed

import android.app.TimePickerDialog
import android.content.Context

/**
 * The daily reminder's time as the settings screen asks for it: navigate() lets the user pick the
 * time (starting at the stored one), stores it, switches the reminder on, queues the next one and
 * tells onPicked.
 */
class ReminderSchedule(val hour: Int, val minute: Int, val is24HourFormat: Boolean) {
    fun navigate(context: Context, onPicked: () -> Unit = {}) {
        TimePickerDialog(context, { _, pickedHour, pickedMinute ->
            val prefs = SettingsPrefs(context)
            prefs.reminderTimeHour = pickedHour
            prefs.reminderTimeMinute = pickedMinute
            prefs.isReminderSet = true
            // Runs after the three prefs are written, and gets the application context rather than
            // the dialog's context.
            NotificationScheduler.scheduleDailyReminder(context.applicationContext)
            onPicked()
        }, hour, minute, is24HourFormat).show()
    }
}
