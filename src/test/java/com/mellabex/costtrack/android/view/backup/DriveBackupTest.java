package com.mellabex.costtrack.android.view.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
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

import server.DriveServer;
import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;
import unnamed.Sheet;

/** Google Drive backups (J44, J45): reached from Settings' backup screen, after signing in to a Google account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DriveBackupTest {
    @Rule
    public final TemporaryFolder driveData = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    // "Wallet", and a Google account on the device that grants the Drive scope, signed in before
    // (there are no Play services here to show the sign-in); Drive's replacement at drive_root_url
    private DriveServer walletAndSignedIn() throws IOException {
        RecordsListFragmentTest.wallet(System.currentTimeMillis());
        Account account = new Account("user@example.com", "com.google");
        shadowOf(AccountManager.get(app)).addAccount(account);
        AccountManager.get(app).setAuthToken(account, "oauth2: https://www.googleapis.com/auth/drive.file", "token-1");
        GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN);
        GoogleSignIn.getSignedInAccountFromIntent(new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name));
        DriveServer server = new DriveServer(driveData.getRoot());
        server.start(8082);
        return server;
    }

    // the main screen, then Settings -> Backup
    private static MainActivity openBackupScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tapMenu(main, R.id.settings);
        shadowOf(Looper.getMainLooper()).idle();
        LocalBackupTest.tap((View) main.findViewById(R.id.backupTitle).getParent().getParent());
        return main;
    }

    // the hub's "create a backup on Google Drive", then the details screen's main button, waiting for the upload
    private void backUpToDrive(MainActivity main) throws InterruptedException {
        LocalBackupTest.tap(LocalBackupTest.withText(main.findViewById(R.id.main_content), app.getString(R.string.backup_drive_create)));
        LocalBackupTest.tap(LocalBackupTest.withText(main.findViewById(R.id.main_content), app.getString(R.string.backup_drive_create)));
        new LocalBackupTest().confirmWhenShown(R.string.backup_local_saving_successful);
    }

    @Test
    public void backupIsUploadedToDrive() throws Exception {
        DriveServer server = walletAndSignedIn();
        try {
            backUpToDrive(openBackupScreen());
        } finally {
            server.stop();
        }
        List<String> names = new ArrayList<>();
        for (JsonObject file : server.files()) {
            names.add(file.get("name").getAsString());
        }
        assertTrue(names.toString(), names.contains("backup.gz"));
        assertTrue(names.toString(), names.contains("cost_track_backup_info.json"));
    }

    @Test
    public void secondBackupReplacesTheFirstOnDrive() throws Exception {
        DriveServer server = walletAndSignedIn();
        try {
            MainActivity main = openBackupScreen();
            backUpToDrive(main);
            LocalBackupTest.tap(LocalBackupTest.withText(main.findViewById(R.id.main_content), app.getString(R.string.backup_drive_create)));
            new LocalBackupTest().confirmWhenShown(R.string.backup_local_saving_successful);
        } finally {
            server.stop();
        }
        int archives = 0;
        for (JsonObject file : server.files()) {
            archives += file.get("name").getAsString().equals("backup.gz") ? 1 : 0;
        }
        assertEquals(1, archives);
    }

    @Test
    public void restoreFromDriveBringsTheBackedUpLedgerBack() throws Exception {
        DriveServer server = walletAndSignedIn();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        try {
            backUpToDrive(openBackupScreen());
            LedgerRepository.addSheet(ledger, "Cash", "0", "USD", true, false, System.currentTimeMillis(), "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
            // the app starts again, so the list comes from Drive
            GlobalContextExtKt.stopKoin();
            app.onCreate();
            MainActivity main = openBackupScreen();
            LocalBackupTest.tap(LocalBackupTest.withText(main.findViewById(R.id.main_content), app.getString(R.string.backup_drive_save)));
            View row = null;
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
