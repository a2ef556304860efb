package com.mellabex.costtrack.android.network.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dropbox.core.oauth.DbxCredential;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.DropboxServer;
import unnamed.AmountFormatter;
import unnamed.GeoTag;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.Record;
import unnamed.SettingsPrefs;
import unnamed.Sheet;
import unnamed.SyncToolbarBinding;

/**
 * The Dropbox sync (J41): the home toolbar's sync area starts SyncService, which writes the sheets and
 * records into the chosen Dropbox folder; a second install syncing from that folder gets them back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SyncServiceTest {
    @Rule
    public final TemporaryFolder serverData = new TemporaryFolder();

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    // the account and folder that connecting Dropbox (J40) keeps
    private static void connect(Application app) {
        SettingsPrefs prefs = new SettingsPrefs(app);
        prefs.setDropboxCredentials(new DbxCredential("local-token"));
        prefs.setDropboxFolder("/CostTrack");
        prefs.setSyncEnabled(true);
    }

    // the app connected to the folder, then its home screen
    private static ActivityController<MainActivity> connectedHome(Application app) {
        connect(app);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    // the home screen's sync area, then the service the main screen started, until it reports
    private static String sync(Application app, MainActivity main) throws Exception {
        SyncToolbarBinding home = DataBindingUtil.findBinding(main.findViewById(R.id.sheetsList));
        assertEquals(View.VISIBLE, home.syncArea.getVisibility());
        home.syncArea.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(SyncService.class, started).create().startCommand(0, 1);
        // the main screen's progress overlay stays until the service's final status arrives
        for (int i = 0; i < 300 && main.findViewById(R.id.syncProgressRoot).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void syncedSheetComesBackToASecondInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // a sheet synced with Dropbox (its sync switch on) and an expense
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        long now = System.currentTimeMillis();
        LedgerRepository.addSheet(ledger, "Wallet", "0", "USD", true, true, now, "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        Sheet wallet = ledger.getRealm().where(Sheet.class).findFirst();
        String guid = wallet.getGuid();
        GeoTag noPlace = ledger.getRealm().where(GeoTag.class).findFirst();
        ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("25")), now, noPlace, -2L, false, 1, "", "", "", "");
        new File(serverData.getRoot(), "files/CostTrack").mkdirs();
        DropboxServer server = new DropboxServer(serverData.getRoot(), "Test User", "test@localhost");
        server.start(8081);
        try {
            ActivityController<MainActivity> first = connectedHome(app);
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, first.get()));
            // an expense added after that sync, the sheet stamped as the record editor's save stamps it, goes up with the next one
            ledger.insertRecord(wallet.getGuid(), AmountFormatter.Companion.splitParts(new BigDecimal("40")), System.currentTimeMillis(), noPlace, -2L, false, 1, "", "", "", "");
            ledger.updateSheetDate(System.currentTimeMillis(), guid);
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, first.get()));
            first.pause().stop().destroy();

            // a second install: the app's data (its Realm file and settings) is gone, the first run sets it up again
            assertTrue(new File(new RealmProvider(new SettingsPrefs(app)).createRealmConfiguration().getPath()).delete());
            app.getSharedPreferences("common_pref", 0).edit().clear().commit();
            Robolectric.buildActivity(SplashActivity.class).setup();
            assertEquals(0, ledger.getRealm().where(Sheet.class).count());
            assertEquals(app.getString(R.string.dropbox_sync_ok), sync(app, connectedHome(app).get()));
        } finally {
            server.stop();
        }
        // the sheet under its own guid, with both expenses
        ledger.refreshRealm();
        assertEquals("Wallet", ledger.getRealm().where(Sheet.class).equalTo("guid", guid).findFirst().getTitle());
        assertEquals(2, ledger.getRealm().where(Record.class).equalTo("sheetId", guid).count());
    }

    // another device's lock of the folder, younger than 15 minutes, stops the sync before any data moves
    @Test
    public void folderLockedByAnotherDeviceIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        File lock = new File(serverData.getRoot(), "files/CostTrack/lock.lock");
        lock.getParentFile().mkdirs();
        Files.write(lock.toPath(), "another-device".getBytes("UTF-8"));
        DropboxServer server = new DropboxServer(serverData.getRoot(), "Test User", "test@localhost");
        server.start(8081);
        try {
            assertEquals(app.getString(R.string.dropbox_error_other_sync_active), sync(app, connectedHome(app).get()));
        } finally {
            server.stop();
        }
        assertEquals("another-device", new String(Files.readAllBytes(lock.toPath()), "UTF-8"));
        assertFalse(new File(serverData.getRoot(), "files/CostTrack/DB").exists());
    }
}
