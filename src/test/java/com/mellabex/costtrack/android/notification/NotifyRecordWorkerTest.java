/*
 * Checks that a recurring record with its notification on gets a queued WorkManager request, and
 * that running that request posts a notification only while the app is in the background.
 * workManager installs a WorkManager that executes everything on the calling thread.
 * dailyRecordWorker stores the record and fetches its enqueued work, and dueWorker rebuilds the
 * worker from the stored WorkSpec so a test can call doWork directly instead of waiting for the
 * due time. postedText reads back what the shadow NotificationManager holds. NotifyWorkerTest also
 * uses these static helpers.
 */
package com.mellabex.costtrack.android.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.mellabex.costtrack.android.view.main.lifecycle.App;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;

import java.math.BigDecimal;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AmountFormatter;
import unnamed.GeoTag;
import unnamed.LedgerRepository;
import unnamed.RecordTemplate;
import unnamed.Sheet;

/** J14: a recurring record with its notification on is announced when its next record falls due. */
@RunWith(RobolectricTestRunner.class)
public class NotifyRecordWorkerTest {
    @After
    public void stopKoin() {
        // Stopping Koin after each test lets the next test's application start Koin afresh.
        GlobalContextExtKt.stopKoin();
    }

    // WorkManager on this app, running its work on the calling thread (the app's merged manifest
    // would start it; work-testing is not served at the work version)
    public static void workManager(Application app) {
        // Both executors are Runnable::run, so enqueuing and the work database's writes finish
        // before each call returns and no test has to wait for WorkManager threads.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        // setDelegate replaces the instance that WorkManager.getInstance returns, so it has to run
        // before the code under test enqueues anything.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    // the worker of the enqueued request, built as WorkManager builds it when the request falls due
    public static ListenableWorker dueWorker(Application app, WorkInfo work) throws Exception {
        // The WorkSpec holds the input data and worker class name stored at enqueue time, looked
        // up by the work id's string form.
        WorkSpec spec = WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(work.getId().toString());
        // The run attempt count is 0, and the background executor runs work synchronously like the
        // configuration above.
        WorkerParameters params = new WorkerParameters(work.getId(), spec.input, work.getTags(), new WorkerParameters.RuntimeExtras(),
                0, Runnable::run, WorkManagerImpl.getInstance(app).getWorkTaskExecutor(), WorkerFactory.getDefaultWorkerFactory(), null, null);
        // Instantiates the stored class name with the app context; callers cast the result to
        // Worker so doWork can be called synchronously.
        return WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(app, spec.workerClassName, params);
    }

    public static CharSequence postedText(Application app) {
        // Only notification id 0 is read, so a notification posted under another id would make
        // this return null.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        // Returns null when nothing is posted, which lets tests assert that no notification
        // appeared.
        return posted == null ? null : posted.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    // a daily expense of 30 from today in "Wallet", with its notification on: the worker of its queued notification
    private static Worker dailyRecordWorker(Application app) throws Exception {
        long now = System.currentTimeMillis();
        // wallet(now) prepares the ledger with the "Wallet" sheet that the query below expects.
        LedgerRepository ledger = RecordsListFragmentTest.wallet(now);
        // Installed before the insert, because inserting a record with its notification on is what
        // enqueues the work.
        workManager(app);
        Sheet wallet = ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst();
        GeoTag noPlace = ledger.getRealm().where(GeoTag.class).findFirst();
        // The amount 30 is passed as split integer and fractional parts, and inserting the record
        // creates the RecordTemplate read next.
        ledger.insertNewRecord(1, 10, 0, now, -2L, noPlace, wallet.getGuid(), "Rent", "", "", true,
                AmountFormatter.Companion.splitParts(new BigDecimal("30")));
        RecordTemplate template = ledger.getRealm().where(RecordTemplate.class).findFirst();
        // The unique work name is the template's id, and get() has a result at once because the
        // executors are synchronous.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(template.templateID).get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        return (Worker) dueWorker(app, work.get(0));
    }

    @Test
    public void dueRecurringRecordIsNotifiedWithItsText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Worker worker = dailyRecordWorker(app);
        // Nothing is posted when the record is inserted; only doWork posts.
        assertEquals(null, postedText(app));

        // the next record's time comes
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        // The inserted amount of 30 shows as 30.00 with its currency, after the sheet title and
        // the record type.
        assertEquals("Wallet: Expense 30.00 USD, Not set", String.valueOf(postedText(app)));
    }

    @Test
    public void noNotificationWhileTheAppIsInTheForeground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Worker worker = dailyRecordWorker(app);
        // the process lifecycle's start, as the app comes to the front
        ((App) app).appLifecycleObserver.onStartApp();

        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        assertEquals(null, postedText(app));
    }
}
