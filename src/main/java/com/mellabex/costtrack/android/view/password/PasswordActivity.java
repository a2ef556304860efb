/*
 * A keypad PIN screen that, based on an int mode from the launching intent, verifies a stored PIN,
 * sets a new one by entering it twice, changes it (verify, then set) or disables it (verify, then
 * clear). Each digit tap in onClick fills enteredPin and the indicator circles; on the fourth
 * digit the PIN is compared by hash with the value in SettingsPrefs or, in setup, with the first
 * entry. Three wrong entries end with a canceled result. From the last attempt a reset link can
 * email a fresh code through PasswordResetService, whose success callback stores that code's hash
 * as the PIN. In plain check mode a fingerprint dialog can skip the keypad; it reaches the same
 * finishWithSuccess as a correct entry.
 */
package com.mellabex.costtrack.android.view.password;

import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.mellabex.costtrack.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import unnamed.AndroidUtils;
import unnamed.ClearPasswordCircles;
import unnamed.DialogClickListener;
import unnamed.DigitGenerator;
import unnamed.FingerprintHelper;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.PasswordCancelListener;
import unnamed.PasswordExitClickListener;
import unnamed.PasswordResetService;
import unnamed.SetupCompleteOkListener;
import unnamed.SettingsPrefs;
import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Acts as its own click listener for the digits, delete and reset views, and as callback for the
 * reset dialog, the reset e-mail service and the fingerprint dialog. All state sits in the public
 * fields below and lives only as long as the activity.
 */
public final class PasswordActivity extends AppCompatActivity implements View.OnClickListener, PasswordResetDialog.Callback, PasswordResetService.Callback, FingerPrintDialog.Callback {

    public static final int DEFAULT_FLAG = 0;

    // Modes passed in through the "mode_arg" extra
    private static final int PASSWORD_CHECK = 6700;
    private static final int PASSWORD_SETUP = 5600;
    private static final int PASSWORD_CHANGE = 3456;
    private static final int PASSWORD_DISABLE = 7800;
    /**
     * This mode sets isSubFlow in onCreate and is then rewritten to PASSWORD_CHECK. The screen
     * verifies like a check, but it shows no fingerprint dialog and Back only leaves this
     * activity.
     */
    private static final int PASSWORD_IRREVERSIBLE = 4589;

    /**
     * A button's position in the digit button array indexes this table, so the button at position
     * 7 enters '7'.
     */
    public final Character[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    public final int pinLength = 4;
    /**
     * A space marks an empty slot. A finished PIN is read with new String(enteredPin), giving four
     * digit characters.
     */
    public final char[] enteredPin = {' ', ' ', ' ', ' '};
    /**
     * Set to false by clearEntry. While false, digit taps are ignored, but delete and reset taps
     * still work.
     */
    public boolean inputEnabled = true;
    /**
     * Index of the last filled slot: -1 means empty, and 3 (pinLength - 1) means the PIN is
     * complete.
     */
    public int pinIndex = -1;
    /**
     * Only ever incremented in the code shown, so wrong entries add up over the activity's life,
     * including across clearEntry calls.
     */
    public int failedAttempts;
    public final int maxAttempts = 3;

    /**
     * Holds the last generated reset code, so onSuccess can store its hash after the e-mail has
     * gone out.
     */
    public String resetCode = "";
    /**
     * First PIN typed in setup. The repeat entry must match it exactly before it is hashed and
     * saved.
     */
    public String firstPin = "";
    /**
     * True whenever the launch mode was not PASSWORD_CHECK. onBackPressed uses it to choose
     * between an ordinary back and closing the task's affinity stack.
     */
    public boolean isSubFlow;
    /**
     * The view lookups are lazy, so they only run on first use. The first use comes in onCreate,
     * after setContentView, which is what lets findViewById find the views.
     */
    public final Lazy digitButtons$delegate = LazyKt.lazy(() -> new View[]{
            findViewById(R.id.btn0),
            findViewById(R.id.btn1),
            findViewById(R.id.btn2),
            findViewById(R.id.btn3),
            findViewById(R.id.btn4),
            findViewById(R.id.btn5),
            findViewById(R.id.btn6),
            findViewById(R.id.btn7),
            findViewById(R.id.btn8),
            findViewById(R.id.btn9)});
    public final Lazy deleteButton$delegate = LazyKt.lazy(() -> (FrameLayout) findViewById(R.id.delete));
    public final Lazy pinIndicators$delegate = LazyKt.lazy(() -> new ImageView[]{
            (ImageView) findViewById(R.id.pin1),
            (ImageView) findViewById(R.id.pin2),
            (ImageView) findViewById(R.id.pin3),
            (ImageView) findViewById(R.id.pin4)});
    public final Lazy enterPasswordView$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.enter_password));
    public final Lazy incorrectPasswordView$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.password_incorrect));
    public final Lazy attemptsRemainView$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.attempts_remain));
    public final Lazy resetView$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.password_reset));
    public final Lazy progressRoot$delegate = LazyKt.lazy(() -> (RelativeLayout) findViewById(R.id.progress_root));
    public final Lazy enterRoot$delegate = LazyKt.lazy(() -> (LinearLayout) findViewById(R.id.password_enter_root));
    public SettingsPrefs sharedPrefHelper;
    /**
     * Starts as PASSWORD_CHECK, which is also the fallback when the intent has no "mode_arg".
     * finishWithSuccess can change it from PASSWORD_CHANGE to PASSWORD_SETUP.
     */
    public int mode = PASSWORD_CHECK;
    /**
     * In setup mode, false means the next four digits are the first entry, and true means they are
     * the confirmation.
     */
    public boolean awaitingRepeat;

    public final TextView getEnterPasswordView() {
        return (TextView) this.enterPasswordView$delegate.getValue();
    }

    public final TextView getResetView() {
        return (TextView) this.resetView$delegate.getValue();
    }

    /**
     * Resets the entered PIN to spaces and the index to -1 at once. Resetting the indicator images
     * is handed to ClearPasswordCircles, posted after a delay.
     */
    public final void clearEntry() {
        char[] pin = this.enteredPin;
        for (int index = 0; index < pin.length; ++index) {
            pin[index] = ' ';
        }

        // Digit input is blocked before the delayed ClearPasswordCircles task is posted, so taps
        // made during the 200 ms delay do not fill slots.
        this.inputEnabled = false;
        (new Handler()).postDelayed(new ClearPasswordCircles(this), 200L);
        this.pinIndex = -1;
    }

    /**
     * Shared end point for a correct PIN and for fingerprint authentication. Every path first
     * writes -1 as the password lock time.
     */
    public final void finishWithSuccess() {
        SettingsPrefs prefs = this.sharedPrefHelper;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
        }

        prefs.setPasswordLockTime(-1L);
        // Change is a two-step flow. Once the old PIN is verified, the same screen switches to
        // setup mode, clears the entry and asks for the new PIN without finishing.
        if (this.mode == PASSWORD_CHANGE) {
            this.mode = PASSWORD_SETUP;
            this.clearEntry();
            this.getEnterPasswordView().setText(this.getString(R.string.password_change_new));
        } else {
            // Disable mode turns the password off and overwrites the saved hash with an empty
            // string before returning RESULT_OK.
            if (this.mode == PASSWORD_DISABLE) {
                SettingsPrefs disablePrefs = this.sharedPrefHelper;
                if (disablePrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
                }

                disablePrefs.setPasswordEnabled(false);
                disablePrefs = this.sharedPrefHelper;
                if (disablePrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
                }

                disablePrefs.setPasswordSaved("");
            }

            this.setResult(-1);
            this.finish();
        }

    }

    @Override
    public void onClick(View view) {
        // Taps fall into three groups: the reset link, the delete button, and any other view,
        // which is looked up in the digit button array.
        Intrinsics.checkNotNullParameter(view, "view");
        String message;
        SettingsPrefs prefs;
        if (view.getId() == this.getResetView().getId()) {
            int requestCode = PasswordResetDialog.REQUEST_CODE;
            prefs = this.sharedPrefHelper;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
            }

            String email = prefs.getPasswordRecoveryEmail();
            Intrinsics.checkNotNullParameter(email, "emailToCompare");
            PasswordResetDialog dialog = new PasswordResetDialog();
            dialog.setCancelable(true);
            Dialog shownDialog = dialog.getDialog();
            if (shownDialog != null) {
                shownDialog.setCancelable(true);
            }
            Bundle arguments = new Bundle();
            arguments.putString("email_arg", email);
            dialog.setArguments(arguments);
            // The dialog is first marked cancelable and then non-cancelable, so it opens
            // non-cancelable. The recovery e-mail goes in as the "email_arg" argument, and
            // checkNotNullParameter throws if it is null.
            dialog.setCancelable(false);
            shownDialog = dialog.getDialog();
            if (shownDialog != null) {
                shownDialog.setCancelable(false);
            }
            dialog.show(this.getSupportFragmentManager(), "PasswordResetDialog");
        } else {
            if (view.getId() != ((FrameLayout) this.deleteButton$delegate.getValue()).getId()) {
                boolean found = false;
                if (!this.inputEnabled) {
                    return;
                }

                // Any digit tap hides a previous "incorrect" message, the attempts counter and the
                // reset link, and shows the prompt again.
                this.getEnterPasswordView().setVisibility(0);
                ((TextView) this.attemptsRemainView$delegate.getValue()).setVisibility(4);
                ((TextView) this.incorrectPasswordView$delegate.getValue()).setVisibility(8);
                this.getResetView().setVisibility(4);
                View[] buttons = (View[]) this.digitButtons$delegate.getValue();
                int index = 0;

                // A linear search by view id. If nothing matches, found stays false and digitIndex
                // becomes -1, so the tap is ignored below.
                for (int count = buttons.length; index < count; ++index) {
                    if (buttons[index].getId() == view.getId()) {
                        found = true;
                        break;
                    }
                }

                int digitIndex;
                if (!found) {
                    digitIndex = -1;
                } else {
                    digitIndex = index;
                }

                // Rejects unknown views and any tap once all four slots are filled. With pinIndex
                // at 3, a fifth digit returns here without changing anything.
                if (digitIndex < 0 || digitIndex >= ((View[]) this.digitButtons$delegate.getValue()).length || this.pinIndex >= this.pinLength - 1) {
                    return;
                }

                // pinIndex is pre-incremented, so the first digit goes into slot 0 and lights
                // indicator 0.
                this.enteredPin[++this.pinIndex] = this.digits[digitIndex];
                ((ImageView[]) this.pinIndicators$delegate.getValue())[this.pinIndex].setImageResource(R.drawable.circle_selected);
                // The PIN is evaluated only when the fourth digit lands (pinIndex == 3).
                if (this.pinIndex == this.pinLength - 1) {

                    if (this.mode == PASSWORD_SETUP) {
                        if (this.awaitingRepeat) {
                            // A mismatch restarts setup from the beginning: awaitingRepeat and
                            // firstPin are cleared, so the user must type both entries again.
                            if (!Intrinsics.areEqual((new String(this.enteredPin)), this.firstPin)) {
                                message = this.getString(R.string.password_repeat_fail);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.password_repeat_fail)");
                                this.showAlert("", message);
                                this.clearEntry();
                                this.awaitingRepeat = false;
                                this.firstPin = "";
                                this.getEnterPasswordView().setText(this.getString(R.string.password_setup));
                            } else {
                                prefs = this.sharedPrefHelper;
                                if (prefs == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
                                }

                                // Only the hash of the confirmed PIN is stored, and the password
                                // is switched on right after it.
                                prefs.setPasswordSaved(AndroidUtils.sha256Hex(this.firstPin));
                                SettingsPrefs enablePrefs = this.sharedPrefHelper;
                                if (enablePrefs == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
                                }

                                enablePrefs.setPasswordEnabled(true);
                                enablePrefs = this.sharedPrefHelper;
                                if (enablePrefs == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
                                }

                                // If a recovery e-mail is already set, setup ends with RESULT_OK.
                                // Otherwise a non-cancelable dialog offers OK
                                // (SetupCompleteOkListener) or Skip (PasswordCancelListener), and
                                // the activity stays open until one is chosen.
                                if (enablePrefs.getPasswordRecoveryEmail().length() != 0) {
                                    this.setResult(-1);
                                    this.finish();
                                    return;
                                }

                                // No recovery e-mail yet: offer to set one up
                                message = this.getString(R.string.password_setup_complete);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.password_setup_complete)");
                                ContextThemeWrapper themedContext = new ContextThemeWrapper(this, R.style.DayNightDialog);
                                AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
                                builder.setMessage(message);
                                builder.setPositiveButton(R.string.ok, new SetupCompleteOkListener(this));
                                builder.setNegativeButton(R.string.skip, new PasswordCancelListener(this));
                                builder.show().setCancelable(false);
                            }
                        } else {
                            // First setup entry: save it, clear the keypad and ask for the repeat.
                            this.firstPin = new String(this.enteredPin);
                            this.clearEntry();
                            this.getEnterPasswordView().setText(this.getString(R.string.password_repeat));
                            this.awaitingRepeat = true;
                        }
                    } else {
                        // Check, change and disable modes, including a change flow's first step,
                        // all verify by hashing the entered string and comparing it with the saved
                        // hash.
                        String pinHash = AndroidUtils.sha256Hex(new String(this.enteredPin));
                        SettingsPrefs savedPrefs = this.sharedPrefHelper;
                        if (savedPrefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
                        }

                        if (Intrinsics.areEqual(pinHash, savedPrefs.getPasswordSaved())) {
                            this.finishWithSuccess();
                        } else {
                            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                            ((LinearLayout) this.enterRoot$delegate.getValue()).startAnimation(shake);
                            // With maxAttempts 3, the first failure leaves 2, the second leaves 1,
                            // and the third leaves 0, which takes the exit branch.
                            ++this.failedAttempts;
                            int remaining = this.maxAttempts - this.failedAttempts;
                            // While attempts remain, the prompt is replaced by the incorrect
                            // message and a formatted count, and the keypad is cleared for another
                            // try.
                            if (remaining > 0) {
                                this.getEnterPasswordView().setVisibility(8);
                                ((TextView) this.incorrectPasswordView$delegate.getValue()).setVisibility(0);
                                message = this.getString(R.string.attempts_remain);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.attempts_remain)");
                                String attemptsText = String.format(message, Arrays.copyOf((new Object[]{this.maxAttempts - this.failedAttempts}), 1));
                                Intrinsics.checkNotNullExpressionValue(attemptsText, "format(format, *args)");
                                ((TextView) this.attemptsRemainView$delegate.getValue()).setText(attemptsText);
                                ((TextView) this.attemptsRemainView$delegate.getValue()).setVisibility(0);
                                // On the last attempt, offer a reset if a recovery e-mail is known
                                if (remaining < 2) {
                                    SettingsPrefs emailPrefs = this.sharedPrefHelper;
                                    if (emailPrefs == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
                                    }

                                    // With exactly one attempt left, the reset link is shown and
                                    // wired only if a recovery e-mail is stored.
                                    if (emailPrefs.getPasswordRecoveryEmail().length() > 0) {
                                        this.getResetView().setVisibility(0);
                                        this.getResetView().setOnClickListener(this);
                                    }
                                }

                                this.clearEntry();
                            } else {
                                // Out of attempts: RESULT_CANCELED is set before the alert. The
                                // alert cannot be dismissed without its OK button, which uses
                                // PasswordExitClickListener.
                                this.setResult(0);
                                message = this.getString(R.string.pin_failed);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.pin_failed)");
                                ContextThemeWrapper themedContext = new ContextThemeWrapper(this, R.style.DayNightDialog);
                                AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
                                builder.setMessage(message);
                                builder.setPositiveButton(R.string.ok, new PasswordExitClickListener(this));
                                builder.show().setCancelable(false);
                            }
                        }
                    }
                }
            } else if (this.pinIndex >= 0) {
                // Delete clears the last filled slot and unlights its indicator, then
                // post-decrements pinIndex. From pinIndex 2, slot 2 is cleared and pinIndex
                // becomes 1; at -1 the tap does nothing.
                this.enteredPin[this.pinIndex] = ' ';
                ((ImageView[]) this.pinIndicators$delegate.getValue())[this.pinIndex--].setImageResource(R.drawable.circle_unselected);
            }
        }

    }

    /**
     * Shows a non-cancelable themed alert with a single OK button handled by
     * DialogClickListener(0). It is used for the setup mismatch and both reset outcomes.
     */
    public final void showAlert(String title, String message) {
        ContextThemeWrapper themedContext = new ContextThemeWrapper(this, R.style.DayNightDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        AlertDialog.Builder params = builder;
        params.setTitle(title);
        params.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogClickListener(0));
        builder.show().setCancelable(false);
    }

    /**
     * In a sub flow, Back just pops this screen. In check mode it sets RESULT_CANCELED and closes
     * the activities below it in the task that share its affinity, so the locked content cannot be
     * reached.
     */
    @Override
    public final void onBackPressed() {
        if (this.isSubFlow) {
            super.onBackPressed();
        } else {

            this.setResult(0);
            this.finishAffinity();
            this.finish();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // sharedPrefHelper is created here, so the uninitialized-property checks elsewhere only
        // fire if a method runs before onCreate.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_password);
        this.sharedPrefHelper = new SettingsPrefs(this);
        this.mode = this.getIntent().getIntExtra("mode_arg", PASSWORD_CHECK);
        // isSubFlow is computed before PASSWORD_IRREVERSIBLE is turned into PASSWORD_CHECK, so
        // that mode keeps sub-flow Back behaviour.
        this.isSubFlow = this.mode != PASSWORD_CHECK;
        if (this.mode == PASSWORD_CHECK) {
            SettingsPrefs prefs = this.sharedPrefHelper;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
            }

            // The fingerprint dialog appears only in check mode, with the preference on, on API 23
            // or higher, with hardware detected and at least one enrolled fingerprint. If any test
            // fails, the keypad is the only way in.
            if (prefs.getPasswordUseFingerPrint()) {
                int sdkInt = Build.VERSION.SDK_INT;
                boolean hardwareDetected = false;
                if (sdkInt >= 23) {
                    FingerprintManager manager = FingerprintHelper.getFingerprintManager(this);
                    if (manager != null) {
                        hardwareDetected = manager.isHardwareDetected();
                    }
                }

                boolean canUseFingerprint = false;
                if (hardwareDetected && sdkInt >= 23) {
                    FingerprintManager manager = FingerprintHelper.getFingerprintManager(this);
                    if (manager != null) {
                        canUseFingerprint = manager.hasEnrolledFingerprints();
                    }
                }

                if (canUseFingerprint) {
                    FingerPrintDialog dialog = new FingerPrintDialog();
                    dialog.setCancelable(true);
                    Dialog shownDialog = dialog.getDialog();
                    if (shownDialog != null) {
                        shownDialog.setCancelable(true);
                    }
                    // The dialog reports back to onAuthenticated or onCancelled on this activity.
                    dialog.callback = this;
                    dialog.show(this.getSupportFragmentManager(), "FingerPrintDialog");
                }
            }
        }

        if (this.mode == PASSWORD_IRREVERSIBLE) {
            this.mode = PASSWORD_CHECK;
        }

        View[] buttons = (View[]) this.digitButtons$delegate.getValue();

        for (View button : buttons) {
            button.setOnClickListener(this);
        }

        ((FrameLayout) this.deleteButton$delegate.getValue()).setOnClickListener(this);
        ((TextView) this.attemptsRemainView$delegate.getValue()).setVisibility(4);
        ((TextView) this.incorrectPasswordView$delegate.getValue()).setVisibility(8);
        this.getResetView().setVisibility(4);
        int titleRes;
        // Only check, setup and change have their own titles. Disable, and any unknown mode, fall
        // through to the default check title.
        switch (this.mode) {
            case PASSWORD_CHECK:
            default:
                titleRes = R.string.enter_pin_password;
                break;
            case PASSWORD_SETUP:
                titleRes = R.string.password_setup;
                break;
            case PASSWORD_CHANGE:
                titleRes = R.string.password_change;
        }

        this.getEnterPasswordView().setText(this.getString(titleRes));
    }

    /**
     * A fingerprint match counts as a correct PIN, including the disable and lock-time side
     * effects in finishWithSuccess.
     */
    @Override
    public final void onAuthenticated() {
        this.finishWithSuccess();
    }

    /**
     * Cancelling the fingerprint dialog leaves the keypad usable, with no result set.
     */
    @Override
    public final void onCancelled() {
    }

    /**
     * Shows the progress overlay and e-mails a new code to the stored recovery address. The
     * outcome arrives in onSuccess or onError, which hide the overlay.
     */
    @Override
    public final void sendPasswordReset() {
        ((RelativeLayout) this.progressRoot$delegate.getValue()).setVisibility(0);
        SettingsPrefs prefs = this.sharedPrefHelper;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
        }

        final String email = prefs.getPasswordRecoveryEmail();
        Locale locale;
        // API 24 and up take the first locale in the configuration's list; older versions use the
        // single locale field. Only its language code goes to the service.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = this.getResources().getConfiguration().getLocales().get(0);
            Intrinsics.checkNotNullExpressionValue(locale, "resources.configuration.locales.get(0)");
        } else {
            locale = this.getResources().getConfiguration().locale;
            Intrinsics.checkNotNullExpressionValue(locale, "resources.configuration.locale");
        }

        String language = locale.getLanguage();
        String serverUrl = this.getString(R.string.server_url);
        Intrinsics.checkNotNullExpressionValue(serverUrl, "getString(R.string.server_url)");
        String apiKey = this.getString(R.string.api_key);
        Intrinsics.checkNotNullExpressionValue(apiKey, "getString(R.string.api_key)");
        Intrinsics.checkNotNullExpressionValue(language, "language");
        String productName = this.getString(R.string.product_name);
        Intrinsics.checkNotNullExpressionValue(productName, "getString(R.string.product_name)");
        String title = this.getString(R.string.password_reset_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.password_reset_title)");
        // The new code is four generated values joined together
        ArrayList values = new ArrayList(4);

        for (int count = 0; count < 4; ++count) {
            values.add(Integer.valueOf(DigitGenerator.DEFAULT.nextDigit()));
        }

        String code = "";

        // Each value is appended in decimal, so values 3, 0, 7 and 1 give "3071".
        for (Iterator iterator = values.iterator(); iterator.hasNext(); ) {
            code = code + ((Number) iterator.next()).intValue();
        }

        // The code is kept in memory, but the saved PIN hash is not changed until the e-mail
        // succeeds, so a failed send leaves the old PIN valid.
        this.resetCode = code;
        String bodyFormat = this.getString(R.string.password_email_body);
        Intrinsics.checkNotNullExpressionValue(bodyFormat, "getString(R.string.password_email_body)");
        String body = String.format(bodyFormat, Arrays.copyOf(new Object[]{this.getString(R.string.app_name), this.resetCode}, 2));
        Intrinsics.checkNotNullExpressionValue(body, "format(format, *args)");
        // The body format gets the app name and the code. This activity is passed as the service
        // callback, and the empty string fills one of the service's parameters.
        PasswordResetService.sendResetEmail(this, serverUrl, apiKey, language, productName, email, "",
                title, body, this);
    }

    /**
     * A failed send hides the progress overlay and shows the failure text with the recovery
     * address. The saved PIN is left unchanged.
     */
    @Override
    public final void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        ((RelativeLayout) this.progressRoot$delegate.getValue()).setVisibility(8);
        String title = this.getString(R.string.password_reset_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.password_reset_title)");
        String messageFormat = this.getString(R.string.pin_reset_failure);
        Intrinsics.checkNotNullExpressionValue(messageFormat, "getString(R.string.pin_reset_failure)");
        SettingsPrefs prefs = this.sharedPrefHelper;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
        }

        String message = String.format(messageFormat, Arrays.copyOf(new Object[]{prefs.getPasswordRecoveryEmail()}, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        this.showAlert(title, message);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * On success, the hash of the e-mailed code replaces the saved PIN hash, so the code from the
     * message is what the keypad now accepts. A confirmation naming the recovery address follows.
     */
    @Override
    public final void onSuccess(Object result) {
        Intrinsics.checkNotNullParameter(result, "result");
        ((RelativeLayout) this.progressRoot$delegate.getValue()).setVisibility(8);
        SettingsPrefs prefs = this.sharedPrefHelper;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
        }

        prefs.setPasswordSaved(AndroidUtils.sha256Hex(this.resetCode));
        String title = this.getString(R.string.password_reset_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.password_reset_title)");
        String messageFormat = this.getString(R.string.pin_reset_success);
        Intrinsics.checkNotNullExpressionValue(messageFormat, "getString(R.string.pin_reset_success)");
        SettingsPrefs emailPrefs = this.sharedPrefHelper;
        if (emailPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
        }

        String message = String.format(messageFormat, Arrays.copyOf(new Object[]{emailPrefs.getPasswordRecoveryEmail()}, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        this.showAlert(title, message);
    }
}
