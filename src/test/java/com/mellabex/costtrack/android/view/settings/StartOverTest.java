/*
 * Checks the settings screen's start-over action end to end under Robolectric. A local start over
 * must remove every sheet and record while keeping the seeded categories and the default group.
 * The everywhere variant must also delete the app's folder from a fake Dropbox server, so that a
 * fresh install syncs nothing back. Both tests open settings from MainActivity's menu, tap the
 * start-over row and then a button in the dialog it shows, idling the main looper between steps so
 * each tap's work completes. The Dropbox test reuses SyncServiceTest helpers for the synced
 * ledger, the server and the connected home screen, and stops the server in a finally block.
 */
package com.mellabex.costtrack.android.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.network.sync.SyncServiceTest;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import io.realm.Realm;

import java.io.File;
import java.math.BigDecimal;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.DropboxServer;
import unnamed.AmountFormatter;
import unnamed.EntityBase;
import unnamed.GeoTag;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.Record;
import unnamed.SettingsPrefs;
import unnamed.Sheet;

/** Start over (J37): the settings row wipes the sheets and records and sets the first-run data up again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StartOverTest {
    /**
     * Root directory for the fake Dropbox server's files; JUnit creates it before each test and
     * deletes it afterwards, so each test starts with an empty server.
     */
    @Rule
    public final TemporaryFolder serverData = new TemporaryFolder();

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void startOverWipesTheLedgerAndSetsUpTheFirstRunData() {
        Application app = RuntimeEnvironment.getApplication();
        // Running the splash activity first performs the first-run setup, so the category count
        // taken below is the seeded one.
        Robolectric.buildActivity(SplashActivity.class).setup();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        Realm realm = ledger.getRealm();
        // Count of categories right after the first run; start over must end with exactly this
        // many again.
        long categories = realm.where(EntityBase.class).count();
        long now = System.currentTimeMillis();
        LedgerRepository.addSheet(ledger, "Wallet", "0", "USD", true, false, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        Sheet wallet = realm.where(Sheet.class).findFirst();
        // One record of 25 in the Wallet sheet, its amount split into parts by AmountFormatter, so
        // the wipe has a record as well as a sheet to remove.
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("25")), now, realm.where(GeoTag.class).findFirst(), -2L, false, 1, "", "", "", "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tapMenu(main, R.id.settings);
        shadowOf(Looper.getMainLooper()).idle();
        // The tap goes to the title's grandparent, the container of the whole start-over row.
        Taps.tap((View) main.findViewById(R.id.tvStartOverTitle).getParent().getParent());
        shadowOf(Looper.getMainLooper()).idle();
        // Only the local button is pressed here; the button that also deletes on Dropbox is
        // covered by the second test.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnStartOverLocal));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(realm.where(Sheet.class).findFirst());
        assertNull(realm.where(Record.class).findFirst());
        // the default categories and the default group, as the first run stores them
        assertEquals(categories, realm.where(EntityBase.class).count());
        assertNotNull(realm.where(GroupEntity.class).equalTo("id", GroupEntity.DEFAULT.id).findFirst());
        // back on the home screen, whose balances are in the currency the first run chose
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("USD", new SettingsPrefs(app).getDefaultCurrency());
    }

    // with Dropbox: "delete here and in Dropbox" takes the app's folder off Dropbox, so a second install finds nothing to sync
    @Test
    public void startOverInDropboxDeletesTheFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LedgerRepository ledger = SyncServiceTest.walletAndCardSynced(app);
        // Where the fake server keeps the app's folder under the temporary root; its DB subfolder
        // holds one entry per synced sheet.
        File folder = new File(serverData.getRoot(), "files/CostTrack");
        DropboxServer server = SyncServiceTest.dropbox(serverData.getRoot());
        try {
            MainActivity main = SyncServiceTest.connectedHome(app).get();
            // A successful sync comes first so that the folder exists on the server before the
            // start over.
            assertEquals(app.getString(R.string.dropbox_sync_ok), SyncServiceTest.sync(app, main));
            // the two sheets
            assertEquals(2, new File(folder, "DB").list().length);
            Taps.tapMenu(main, R.id.settings);
            shadowOf(Looper.getMainLooper()).idle();
            Taps.tap((View) main.findViewById(R.id.tvStartOverTitle).getParent().getParent());
            shadowOf(Looper.getMainLooper()).idle();
            Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnStartOverEverywhere));
            // the folder is deleted in the background, then the data here
            for (int i = 0; i < 500 && (folder.exists() || ledger.getRealm().where(Sheet.class).count() > 0); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(folder.exists());
            // The start over must leave the activity open rather than finish it.
            assertFalse(main.isFinishing());

            // Simulates a second install on the same realm file path, then syncs from a newly
            // connected home screen; the final assertion shows that this sync brought no sheet
            // back.
            SyncServiceTest.newInstall(app, new File(new RealmProvider(new SettingsPrefs(app)).createRealmConfiguration().getPath()));
            assertEquals(app.getString(R.string.dropbox_sync_ok), SyncServiceTest.sync(app, SyncServiceTest.connectedHome(app).get()));
        } finally {
            server.stop();
        }
        // Refreshing lets the repository's realm see writes made since it was opened, including
        // those from the new install and its sync.
        ledger.refreshRealm();
        assertEquals(0, ledger.getRealm().where(Sheet.class).count());
    }
}
