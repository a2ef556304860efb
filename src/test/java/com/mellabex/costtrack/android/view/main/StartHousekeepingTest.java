/*
 * Checks a one-time start-up migration. On the main screen's first start, a record template stored
 * without a place gets the record's place, and the initial-setup flag is set. The ledger is filled
 * directly through LedgerRepository after the splash run, so the main screen starts over existing
 * data. The template read from Realm is a managed object, so its field reflects the activity's
 * writes without a new query. The place is cleared again before a second start, which shows the
 * migration does not run twice.
 */
package com.mellabex.costtrack.android.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.math.BigDecimal;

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
import unnamed.RecordTemplate;
import unnamed.SettingsPrefs;
import unnamed.Sheet;

/** The main screen's start-up work (J53): the one-time migrations and the initial setup. */
@RunWith(RobolectricTestRunner.class)
public class StartHousekeepingTest {
    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void firstStartGivesAnOldTemplateItsRecordsPlaceOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        SettingsPrefs prefs = new SettingsPrefs(app);
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(prefs), null);
        long now = System.currentTimeMillis();
        // Adds a USD sheet with an opening balance of "0". Its guid is then read back as the first
        // Sheet in the Realm.
        LedgerRepository.addSheet(ledger, "Wallet", "0", "USD", true, false, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        String wallet = ledger.getRealm().where(Sheet.class).findFirst().getGuid();
        // The test relies on the splash run having created the "Home" entity and at least one
        // place.
        long home = ledger.getRealm().where(EntityBase.class).equalTo("title", "Home").findFirst().getEntityId();
        GeoTag place = ledger.getRealm().where(GeoTag.class).findFirst();
        // Inserting the record also leaves a template behind, which is then read as the first
        // RecordTemplate.
        ledger.insertNewRecord(1, 10, 0, now, home, place, wallet,
                "Rent", "", "", false, AmountFormatter.Companion.splitParts(new BigDecimal("5")));
        // a daily template as an older version stored it: without a place
        RecordTemplate template = ledger.getRealm().where(RecordTemplate.class).findFirst();
        // Realm objects can only be changed inside a write transaction, which is why clearing the
        // place is wrapped in one.
        ledger.getRealm().beginTransaction();
        template.geoTag = null;
        ledger.getRealm().commitTransaction();

        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The migration gave the template the same place that the record was saved with.
        assertEquals(place.id, template.geoTag.id);
        assertTrue(prefs.getInitialSetupDone());

        // the migration ran once: a later start leaves templates as they are
        ledger.getRealm().beginTransaction();
        template.geoTag = null;
        ledger.getRealm().commitTransaction();
        // The initial setup is now recorded, so this second start must leave the cleared place as
        // it is.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(template.geoTag);
    }
}
