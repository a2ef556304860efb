/*
 * Runs Drive backups against a DriveServer on port 8082 that keeps its files in a temporary
 * folder. A Google account and a Drive-scoped token are placed in the shadow AccountManager, so
 * signing in only needs the account chooser's result. Each test opens Settings and then Backup,
 * and creates a backup through the chooser and the details screen. Background work is waited on by
 * sleeping and idling the main looper, with LocalBackupTest providing the tap, text lookup and
 * dialog helpers. After the server stops, its recorded files are checked for the upload, for
 * replacement on a second backup, and for a restore after a relaunch.
 */
package com.mellabex.costtrack.android.view.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragmentTest;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowActivity;

import server.DriveServer;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;
import unnamed.Sheet;

/** Google Drive backups (J44, J45): reached from Settings' backup screen, signing in by choosing the device's Google account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DriveBackupTest {
    /**
     * JUnit creates and removes this folder for each test, and the server keeps its files in it.
     */
    @Rule
    public final TemporaryFolder driveData = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    // "Wallet", and a Google account on the device that grants the Drive scope, not yet signed in;
    // Drive's replacement at drive_root_url
    private DriveServer walletAndDeviceAccount() throws IOException {
        // wallet prepares the ledger with the "Wallet" sheet that the restore test looks for.
        RecordsListFragmentTest.wallet(System.currentTimeMillis());
        Account account = new Account("user@example.com", "com.google");
        // Registering the account on the shadow is what lets chooseAccount's getAccountsByType
        // find it.
        shadowOf(AccountManager.get(app)).addAccount(account);
        // A cached token for the Drive file scope, so the app's token request for that scope has
        // one to return.
        AccountManager.get(app).setAuthToken(account, "oauth2: https://www.googleapis.com/auth/drive.file", "token-1");
        DriveServer server = new DriveServer(driveData.getRoot());
        // Port 8082 must be free; it is the address the app is pointed at through drive_root_url.
        server.start(8082);
        return server;
    }

    // the main screen, then Settings -> Backup
    private static MainActivity openBackupScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tapMenu(main, R.id.settings);
        shadowOf(Looper.getMainLooper()).idle();
        // The backup row is two levels above its title view.
        LocalBackupTest.tap((View) main.findViewById(R.id.backupTitle).getParent().getParent());
        return main;
    }

    // the sign-in's account chooser, where the device's Google account is chosen, until the backup screen moves on
    private static void chooseAccount(MainActivity main) throws InterruptedException {
        // Sign-in starts the chooser for a result, which Robolectric only records, so the test
        // supplies the answer itself.
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.accounts.ChooseTypeAndAccountActivity", chooser.intent.getComponent().getClassName());
        // Takes the first allowed account type from the intent and the first device account of
        // that type, which here is the one account added above.
        Account account = AccountManager.get(main).getAccountsByType(chooser.intent.getStringArrayExtra("allowableAccountTypes")[0])[0];
        // RESULT_OK with the account's name and type is what a chooser returns, and this hands the
        // account to the app.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent()
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name).putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type));
        // Waits up to 1000 rounds of 20 ms, about 20 seconds, for drive_subtitle to leave the view
        // tree; on timeout the loop ends quietly and the later steps fail instead.
        for (int i = 0; i < 1000 && main.findViewById(R.id.drive_subtitle) != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // the hub's "create a backup on Google Drive", the account chooser, then the details screen's main button, waiting for the upload
    private void backUpToDrive(MainActivity main) throws InterruptedException {
        // The same text labels the hub's entry and the details screen's button, so it is looked up
        // once for each screen.
        LocalBackupTest.tap(LocalBackupTest.withText(main.findViewById(R.id.main_content), app.getString(R.string.backup_drive_create)));
        chooseAccount(main);
        LocalBackupTest.tap(LocalBackupTest.withText(main.findViewById(R.id.main_content), app.getString(R.string.backup_drive_create)));
        // The upload ends with the same success message as a local save, and confirmWhenShown
        // waits for it.
        new LocalBackupTest().confirmWhenShown(R.string.backup_local_saving_successful);
    }

    @Test
    public void backupIsUploadedToDrive() throws Exception {
        DriveServer server = walletAndDeviceAccount();
        try {
            backUpToDrive(openBackupScreen());
        } finally {
            // Stopping in finally frees the port even when a step fails, so the next test can
            // start its server.
            server.stop();
        }
        // files() is read after stop, from what the server recorded.
        List<String> names = new ArrayList<>();
        for (JsonObject file : server.files()) {
            names.add(file.get("name").getAsString());
        }
        // The list is passed as the message, so a failure shows what was uploaded.
        assertTrue(names.toString(), names.contains("backup.gz"));
        assertTrue(names.toString(), names.contains("cost_track_backup_info.json"));
    }

    @Test
    public void secondBackupReplacesTheFirstOnDrive() throws Exception {
        DriveServer server = walletAndDeviceAccount();
        try {
            MainActivity main = openBackupScreen();
            backUpToDrive(main);
            // The second backup starts from the details screen that is still open, without signing
            // in again.
            LocalBackupTest.tap(LocalBackupTest.withText(main.findViewById(R.id.main_content), app.getString(R.string.backup_drive_create)));
            new LocalBackupTest().confirmWhenShown(R.string.backup_local_saving_successful);
        } finally {
            server.stop();
        }
        int archives = 0;
        for (JsonObject file : server.files()) {
            // Counts archives by name; a count of 1 after two backups shows the first was replaced
            // rather than kept.
            archives += file.get("name").getAsString().equals("backup.gz") ? 1 : 0;
        }
        assertEquals(1, archives);
    }

    @Test
    public void restoreFromDriveBringsTheBackedUpLedgerBack() throws Exception {
        DriveServer server = walletAndDeviceAccount();
        // Opened before the relaunch and queried after the restore.
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        try {
            backUpToDrive(openBackupScreen());
            // "Cash" is added after the backup, so a correct restore removes it.
            LedgerRepository.addSheet(ledger, "Cash", "0", "USD", true, false, System.currentTimeMillis(), "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
            // the app starts again, so the list comes from Drive
            GlobalContextExtKt.stopKoin();
            app.onCreate();
            MainActivity main = openBackupScreen();
            LocalBackupTest.tap(LocalBackupTest.withText(main.findViewById(R.id.main_content), app.getString(R.string.backup_drive_save)));
            View row = null;
            // Polls for up to about 20 seconds for the first row of the backup list fetched from
            // Drive; backupView is null until the list screen exists.
            for (int i = 0; i < 1000 && row == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView list = main.findViewById(R.id.backupView);
                row = list == null ? null : list.getChildAt(0);
            }
            LocalBackupTest.tap(row);
            LocalBackupTest.tap(LocalBackupTest.withText(main.findViewById(R.id.main_content), app.getString(R.string.backup_restore)));
            new LocalBackupTest().confirmWhenShown(R.string.backup_restoring_successful);
        } finally {
            server.stop();
        }
        assertNotNull(ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst());
        assertNull(ledger.getRealm().where(Sheet.class).equalTo("title", "Cash").findFirst());
    }
}
