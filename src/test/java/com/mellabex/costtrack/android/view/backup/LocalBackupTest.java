/*
 * Exercises on-device backups through the UI. backUpWallet adds a "Wallet" sheet, opens Settings,
 * Backup and the local backups screen, creates a manual backup and confirms its success dialog.
 * The tests then check the stored file and its row, and test restoring and deleting. Backup work
 * runs off the main thread, so confirmWhenShown polls the shown dialogs while idling the main
 * looper. DriveBackupTest uses the package-level helpers withText, tap and confirmWhenShown.
 */
package com.mellabex.costtrack.android.view.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

import java.io.File;
import java.util.ArrayList;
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

import unnamed.GroupEntity;
import unnamed.LedgerRepository;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;
import unnamed.Sheet;
import unnamed.StorageDirs;

/** Local backups (J42, J43): reached from Settings, a backup is made, listed, and restored. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LocalBackupTest {
    /**
     * JUnit builds a new instance for each test, so this field is read once per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    static View withText(View view, String text) {
        // contentEquals compares the characters whatever the CharSequence type, such as a Spanned
        // text; the match is a TextView under view.
        return Taps.find(view, candidate -> candidate instanceof TextView && text.contentEquals(((TextView) candidate).getText()));
    }

    static void tap(View view) {
        Taps.tap(view);
        // Idling after the tap runs the click's posted UI work, so callers can query the next
        // screen straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the work runs on a background thread: wait for the dialog it ends with, then press OK
    void confirmWhenShown(int messageRes) throws InterruptedException {
        String message = app.getString(messageRes);
        List<String> seen = new ArrayList<>();
        // Up to 1000 rounds of 20 ms, about 20 seconds, before giving up.
        for (int i = 0; i < 1000; i++) {
            // another dialog (shown by other work of the app) may have come after it
            seen.clear();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView shown = dialog.findViewById(android.R.id.message);
                // A dialog without a message view is recorded by its toString.
                seen.add(shown == null ? String.valueOf(dialog) : String.valueOf(shown.getText()));
                // isShowing skips an earlier, dismissed dialog with the same text; for example,
                // the second Drive backup must not match the first backup's success dialog.
                if (shown != null && message.contentEquals(shown.getText()) && dialog.isShowing()) {
                    tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
                    return;
                }
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The message lists what was shown, to tell a wrong dialog apart from no dialog.
        throw new AssertionError("no dialog: " + message + "; shown: " + seen);
    }

    // the first run, a sheet "Wallet", then Settings -> Backup -> backups on this device -> create
    private MainActivity backUpWallet() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The repository opens the app's Realm directly, so the sheet is stored before the main
        // screen loads.
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        LedgerRepository.addSheet(ledger, "Wallet", "0", "USD", true, false, System.currentTimeMillis(), "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tapMenu(main, R.id.settings);
        shadowOf(Looper.getMainLooper()).idle();
        tap((View) main.findViewById(R.id.backupTitle).getParent().getParent());
        View root = main.findViewById(R.id.main_content);
        tap(withText(root, app.getString(R.string.backup_local_open)));
        tap(withText(root, app.getString(R.string.backup_manually_create)));
        // The latest dialog asks to confirm the backup, and OK starts the background save.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        confirmWhenShown(R.string.backup_local_saving_successful);
        return main;
    }

    private static View manualBackupRow(MainActivity main) {
        // The manual backup row is the grandparent of its title, and its visibility shows whether
        // a backup exists.
        return (View) main.findViewById(R.id.backup_local_manual_copy_title).getParent().getParent();
    }

    @Test
    public void createdBackupIsStoredAndListed() throws InterruptedException {
        MainActivity main = backUpWallet();

        // The backup is stored as default.realm under backup/manual in the app's storage root.
        assertTrue(new File(StorageDirs.appRoot(app), "backup/manual/default.realm").isFile());
        assertEquals(View.VISIBLE, manualBackupRow(main).getVisibility());
        // the row tells when the backup was made
        TextView time = (TextView) ((ViewGroup) main.findViewById(R.id.backup_local_manual_copy_title).getParent()).getChildAt(1);
        assertTrue(time.getText().length() > 0);
    }

    @Test
    public void restoreBringsTheBackedUpLedgerBack() throws InterruptedException {
        MainActivity main = backUpWallet();
        LedgerRepository ledger = new LedgerRepository(app, new RealmProvider(new SettingsPrefs(app)), null);
        // "Cash" is added after the backup, so the restore has to drop it while keeping "Wallet".
        LedgerRepository.addSheet(ledger, "Cash", "0", "USD", true, false, System.currentTimeMillis(), "", 0, -1L, GroupEntity.DEFAULT, 0x3c0);

        tap(manualBackupRow(main));
        tap(withText(main.findViewById(R.id.main_content), app.getString(R.string.backup_restore)));
        confirmWhenShown(R.string.backup_restoring_successful);

        // The repository opened before the restore is queried after it.
        assertNotNull(ledger.getRealm().where(Sheet.class).equalTo("title", "Wallet").findFirst());
        assertNull(ledger.getRealm().where(Sheet.class).equalTo("title", "Cash").findFirst());
    }

    @Test
    public void deletedBackupIsGoneFromTheDeviceAndTheList() throws InterruptedException {
        MainActivity main = backUpWallet();

        tap(manualBackupRow(main));
        tap(withText(main.findViewById(R.id.main_content), app.getString(R.string.delete)));
        confirmWhenShown(R.string.backup_deleting_successful);

        // Deleting removes the whole backup/manual directory, not only the file.
        assertFalse(new File(StorageDirs.appRoot(app), "backup/manual").exists());
        // The row is hidden, not removed, once no backup is left.
        assertEquals(View.GONE, manualBackupRow(main).getVisibility());
    }
}
