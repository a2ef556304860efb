/*
 * Tests the PIN lock end to end: setting a PIN from the settings, being asked for it after time
 * away, changing it and turning it off, unlocking by fingerprint, and resetting a forgotten PIN
 * with a code mailed through a local test server. PasswordActivity gets its mode in the mode_arg
 * extra. Each test either takes the intent the main screen started or builds one itself, then
 * builds the PIN screen from it. PINs are typed digit by digit on the keypad. The stored value is
 * compared with the SHA-256 hex of the PIN.
 */
package com.mellabex.costtrack.android.view.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.Taps;
import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.splash.SplashActivity;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;
import java.util.List;

import server.CurrencyServer;
import server.Mail;

import unnamed.AndroidUtils;
import unnamed.SettingsPrefs;

/** The PIN lock (J38): a PIN set from the settings is asked for when the app comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PasswordActivityTest {
    /**
     * Indexed by digit, so BUTTONS[d] is the keypad button for digit d.
     */
    private static final int[] BUTTONS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};

    @Rule
    public final TemporaryFolder serverData = new TemporaryFolder();

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    private static void type(PasswordActivity screen, String pin) {
        for (char digit : pin.toCharArray()) {
            // Character arithmetic picks the button: '7' - '0' = 7. Each character of pin must be
            // a digit from 0 to 9.
            Taps.tap(screen.findViewById(BUTTONS[digit - '0']));
        }
        // the circles clear and input opens again after 200 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void pinSetInSettingsUnlocksTheAppAndAWrongOneDoesNot() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The controller is kept so this same main screen can later be paused, stopped and
        // resumed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tapMenu(main, R.id.settings);
        shadowOf(Looper.getMainLooper()).idle();
        // The PIN row is the label's grandparent, and the tap goes to the row.
        Taps.tap((View) main.findViewById(R.id.passwordTitle).getParent().getParent());
        shadowOf(Looper.getMainLooper()).idle();

        Intent setup = shadowOf(main).getNextStartedActivity();
        // The mode sent by the settings row is checked, then the PIN screen is built from that
        // same intent.
        assertEquals(5600, setup.getIntExtra("mode_arg", 0));
        PasswordActivity setupScreen = Robolectric.buildActivity(PasswordActivity.class, setup).setup().get();
        // The PIN is entered twice, and the second entry must match the first for it to be saved.
        type(setupScreen, "1234");
        type(setupScreen, "1234");
        // Saving ends with a dialog. Its negative button closes it, after which the PIN screen is
        // finishing.
        Taps.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setupScreen.isFinishing());
        SettingsPrefs prefs = new SettingsPrefs(app);
        assertTrue(prefs.isPasswordEnabled());
        // The saved value is the hash of the PIN, not the digits.
        assertEquals(AndroidUtils.sha256Hex("1234"), prefs.getPasswordSaved());
        // back in settings, the row says the PIN is on and offers to change it
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        View pinRow = (View) main.findViewById(R.id.passwordTitle).getParent().getParent();
        assertEquals(app.getString(R.string.password_change), ((TextView) main.findViewById(R.id.passwordTitle)).getText().toString());
        // The row's second child holds the on/off state text.
        assertEquals(app.getString(R.string.on), ((TextView) ((ViewGroup) pinRow).getChildAt(1)).getText().toString());

        // away for ten minutes: coming back asks for the PIN
        prefs.setPasswordLockTime(System.currentTimeMillis() - 600_000L);
        // Sends the kept main screen through stop and restart. Because the lock time is ten
        // minutes back, this return starts the PIN screen.
        controller.pause().stop().restart().start().resume();
        Intent check = shadowOf(main).getNextStartedActivity();
        // The lock check arrives with a different mode from the set-up screen's.
        assertEquals(6700, check.getIntExtra("mode_arg", 0));
        PasswordActivity lock = Robolectric.buildActivity(PasswordActivity.class, check).setup().get();
        type(lock, "4321");
        // A wrong PIN leaves the lock screen open.
        assertFalse(lock.isFinishing());
        type(lock, "1234");
        assertTrue(lock.isFinishing());
    }

    // the PIN row with a PIN saved offers change (0) and turn off (1); the PIN screen the choice starts
    private static PasswordActivity pinScreenFromSettings(MainActivity main, int choice) {
        // With a PIN saved, tapping the row shows a list dialog rather than starting the PIN
        // screen directly.
        Taps.tap((View) main.findViewById(R.id.passwordTitle).getParent().getParent());
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), choice);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        // Other started activities are skipped until the PasswordActivity intent comes out.
        while (!PasswordActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(main).getNextStartedActivity();
        }
        return Robolectric.buildActivity(PasswordActivity.class, started).setup().get();
    }

    // the first run, then the PIN 1234 on, as the set-up stores it
    private static SettingsPrefs pin1234Saved(Application app) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        SettingsPrefs prefs = new SettingsPrefs(app);
        // Writes straight to preferences the same enabled flag and hash that the set-up flow saved
        // in the first test.
        prefs.setPasswordEnabled(true);
        prefs.setPasswordSaved(AndroidUtils.sha256Hex("1234"));
        return prefs;
    }

    @Test
    public void savedPinIsChangedThenTurnedOff() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsPrefs prefs = pin1234Saved(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tapMenu(main, R.id.settings);
        shadowOf(Looper.getMainLooper()).idle();

        // change: the old PIN, then the new one twice
        PasswordActivity change = pinScreenFromSettings(main, 0);
        // The change flow takes the old PIN first, then the new PIN twice.
        type(change, "1234");
        type(change, "5678");
        type(change, "5678");
        Taps.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AndroidUtils.sha256Hex("5678"), prefs.getPasswordSaved());

        // turn off: the PIN once
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        PasswordActivity off = pinScreenFromSettings(main, 1);
        // Turning the PIN off takes the current PIN, now 5678, once. Afterwards the saved hash is
        // the empty string.
        type(off, "5678");
        assertTrue(off.isFinishing());
        assertFalse(prefs.isPasswordEnabled());
        assertEquals("", prefs.getPasswordSaved());
    }

    @Test
    public void enrolledFingerprintUnlocksTheLockScreen() {
        Application app = RuntimeEnvironment.getApplication();
        pin1234Saved(app);
        // Fakes fingerprint hardware with an enrolled finger. The lock screen then adds its
        // FingerPrintDialog under that tag.
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setHasEnrolledFingerprints(true);

        Intent check = new Intent(app, PasswordActivity.class).putExtra("mode_arg", 6700);
        PasswordActivity lock = Robolectric.buildActivity(PasswordActivity.class, check).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.getSupportFragmentManager().findFragmentByTag("FingerPrintDialog") instanceof FingerPrintDialog);
        assertFalse(lock.isFinishing());
        // A successful scan finishes the lock screen without any PIN being typed.
        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void forgottenPinIsResetByTheCodeMailedToTheRecoveryAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No splash run here; the lock is set up from preferences alone, including a recovery
        // address.
        SettingsPrefs prefs = new SettingsPrefs(app);
        prefs.setPasswordSaved(AndroidUtils.sha256Hex("1234"));
        prefs.setPasswordEnabled(true);
        prefs.setPasswordRecoveryEmail("me@example.com");
        Intent check = new Intent(app, PasswordActivity.class).putExtra("mode_arg", 6700);
        PasswordActivity lock = Robolectric.buildActivity(PasswordActivity.class, check).setup().get();
        // Two wrong PINs are typed before the reset view is tapped.
        type(lock, "0000");
        type(lock, "1111");
        Taps.tap(lock.getResetView());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) lock.getSupportFragmentManager()
                .findFragmentByTag("PasswordResetDialog")).getDialog();
        // The email field is the first child of the dialog's custom view area.
        EditText email = (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        Taps.type(email, "me@example.com");
        // A local CurrencyServer on port 8080, built with the app's api_key, records the mails the
        // app asks it to send.
        CurrencyServer server = new CurrencyServer(serverData.getRoot(), app.getString(R.string.api_key));
        server.start(8080);
        List<Mail> mails;
        try {
            Taps.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            // The reset finishes asynchronously. The loop checks up to 50 times, 100 ms apart
            // (about five seconds), and stops once the saved hash equals the hash of the
            // activity's resetCode.
            for (int wait = 0; wait < 50 && !prefs.getPasswordSaved().equals(AndroidUtils.sha256Hex(lock.resetCode)); wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            mails = server.mails();
        } finally {
            // Stopped in a finally block so the port is released even when the tap or the wait
            // throws.
            server.stop();
        }

        // the mailed code unlocks, the old PIN no longer does
        assertEquals(1, mails.size());
        assertEquals("me@example.com", mails.get(0).get("email"));
        String code = lock.resetCode;
        // The mail body must end with the same code that the activity stored as its reset code.
        assertTrue(mails.get(0).get("body").endsWith(code));
        // A new lock screen built from the same intent sees the reset hash, so the old PIN fails
        // and the code unlocks.
        PasswordActivity next = Robolectric.buildActivity(PasswordActivity.class, check).setup().get();
        type(next, "1234");
        assertFalse(next.isFinishing());
        type(next, code);
        assertTrue(next.isFinishing());
    }
}
