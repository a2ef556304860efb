/*
 * Robolectric test that a daily recurring template left three days behind is caught up when the
 * main activity is created, and that a second creation adds nothing. It seeds a sheet and a record
 * template through LedgerRepository, moves the template's next date back inside a Realm
 * transaction, then counts the records by their "Rent" description.
 */
package com.mellabex.costtrack.android.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AmountFormatter;
import unnamed.EntityBase;
import unnamed.GeoTag;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.Record;
import unnamed.RecordTemplate;
import unnamed.SettingsPrefs;
import unnamed.Sheet;

/** Recurring records (J13): the main screen's start adds one record per date a daily template missed. */
@RunWith(RobolectricTestRunner.class)
public class RecurringRecordsTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void startAddsTheMissedDaysOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // The splash activity runs before the repository is used; the "Home" category and the
        // GeoTag read below are expected to exist after it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        long now = System.currentTimeMillis();
        LedgerRepository.addSheet(ledger, "Wallet", "0", "USD", true, false, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        String wallet = ledger.getRealm().where(Sheet.class).findFirst().getGuid();
        long home = ledger.getRealm().where(EntityBase.class).equalTo("title", "Home").findFirst().getEntityId();
        // a daily (10) expense from three days ago, saved as the record screen saves a recurring one
        long start = now - TimeUnit.DAYS.toMillis(3) - TimeUnit.HOURS.toMillis(1);
        ledger.insertNewRecord(1, 10, 0, start, home, ledger.getRealm().where(GeoTag.class).findFirst(), wallet,
                "Rent", "", "", false, AmountFormatter.Companion.splitParts(new BigDecimal("5")));
        RecordTemplate template = ledger.getRealm().where(RecordTemplate.class).findFirst();
        // the app was not started since: its next date is the day after the start
        ledger.getRealm().beginTransaction();
        // A managed Realm object may only change inside a transaction. The next date is set to the
        // day after the start, as if the app never ran after saving.
        template.nextOccurrence = start + TimeUnit.DAYS.toMillis(1);
        ledger.getRealm().commitTransaction();

        Robolectric.buildActivity(MainActivity.class).setup();
        // The four records are the one saved at start plus one for each of start+1, +2 and +3
        // days. Start+3 days is now minus an hour and still due, while start+4 days lies in the
        // future.
        assertEquals(4, ledger.getRealm().where(Record.class).equalTo("description", "Rent").count());
        // template is the managed object read earlier, so it shows the next date the catch-up
        // wrote.
        assertTrue(template.nextOccurrence > now);
        // the next start finds nothing due
        Robolectric.buildActivity(MainActivity.class).setup();
        // The count stays at 4, so a due date is never added twice.
        assertEquals(4, ledger.getRealm().where(Record.class).equalTo("description", "Rent").count());
    }
}
