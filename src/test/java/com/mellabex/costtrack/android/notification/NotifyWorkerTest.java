/*
 * Drives the Settings screen's Reminder row through Robolectric. Tapping the row opens a time
 * picker, and confirming a time stores it in SettingsPrefs and enqueues unique work named
 * reminder_tag; running that work then posts the reminder text. The test borrows the synchronous
 * WorkManager and the worker and notification helpers from NotifyRecordWorkerTest. A second test
 * checks that the time row shows each picked time in 12-hour form. The screen is configured 2000dp
 * high.
 */
package com.mellabex.costtrack.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.settings.about.AboutFragmentTest;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SettingsPrefs;

/** J15: the settings' reminder switch asks the time and queues the daily reminder, which posts its notification. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NotifyWorkerTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void reminderSwitchQueuesTheDailyReminderThatPostsItsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The splash activity runs first, as on a first start, before the main screen is built.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Installed before the reminder switch is used, because turning the reminder on enqueues
        // its work.
        NotifyRecordWorkerTest.workManager(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs posted UI work, such as fragment transactions, before the
        // next tap looks for views.
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tapMenu(main, R.id.settings);
        shadowOf(Looper.getMainLooper()).idle();
        // the "Reminder" row
        Taps.tap((View) main.findViewById(R.id.tVReminderTitle).getParent().getParent());
        shadowOf(Looper.getMainLooper()).idle();
        // the picker, whichever other alert (the start's rate update) came after it
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof TimePickerDialog).findFirst().get();
        // 21:30, checked below as hour 21 and minute 30.
        Taps.time(picker, 21, 30);
        Taps.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();

        // A new SettingsPrefs on the same app reads back the values the dialog stored.
        SettingsPrefs prefs = new SettingsPrefs(app);
        assertTrue(prefs.isReminderSet());
        assertEquals(21, prefs.getReminderTimeHour());
        assertEquals(30, prefs.getReminderTimeMinute());
        // get() already has its result because the installed WorkManager runs synchronously.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("reminder_tag").get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        // the reminder's time comes
        assertEquals(ListenableWorker.Result.success(), ((Worker) NotifyRecordWorkerTest.dueWorker(app, work.get(0))).doWork());
        assertEquals(app.getString(R.string.reminder_notification_text), String.valueOf(NotifyRecordWorkerTest.postedText(app)));
    }

    @Test
    public void timeRowShowsTheTimePicked() {
        // Installed before the settings open, since turning the reminder on enqueues work.
        NotifyRecordWorkerTest.workManager(RuntimeEnvironment.getApplication());
        MainActivity main = AboutFragmentTest.openSettings();
        // Reminder on, 20:45 picked; then the time row, 07:10 picked
        Taps.tap((View) main.findViewById(R.id.tVReminderTitle).getParent().getParent());
        pick(20, 45);
        View timeRow = (View) main.findViewById(R.id.tVReminderTimeTitle).getParent();
        // The displayed time is the row's second child.
        TextView time = (TextView) ((ViewGroup) timeRow).getChildAt(1);
        // 20:45 is displayed as 08:45 PM, so the row formats times in 12-hour form with a leading
        // zero.
        assertEquals("08:45 PM", time.getText().toString());
        // The time row opens a new picker, and pick takes the last one still showing.
        Taps.tap(timeRow);
        pick(7, 10);
        assertEquals("07:10 AM", time.getText().toString());
    }

    // the time picker shown last, set to hour:minute and confirmed
    private static void pick(int hour, int minute) {
        // Idling first lets the dialog posted by the tap be shown.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof TimePickerDialog && dialog.isShowing()).reduce((a, b) -> b).get();
        Taps.time(picker, hour, minute);
        Taps.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
