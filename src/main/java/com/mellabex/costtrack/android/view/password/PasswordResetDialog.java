/*
 * The expected address arrives as the argument email_arg. The host activity, cast to Callback in
 * onAttach, does the sending. The OK button compares the typed text with that address. On a match
 * it dismisses and calls sendPasswordReset; otherwise it marks the field with an error and stays
 * open.
 */
package com.mellabex.costtrack.android.view.password;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import com.mellabex.costtrack.android.R;

/**
 * Asks for the recovery e-mail address before a PIN reset code is mailed: only the address stored
 * in settings (argument "email_arg") lets the host send the code.
 */
public final class PasswordResetDialog extends DialogFragment {
    public static final int REQUEST_CODE = 7;

    /** The host that mails the reset code. */
    public interface Callback {
        void sendPasswordReset();
    }

    private Callback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Callback, or this cast throws ClassCastException.
        callback = (Callback) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set, and a missing email_arg reads as an
        // empty string.
        final String expectedEmail = requireArguments().getString("email_arg", "");
        final EditText emailInput = new EditText(requireContext());
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(requireContext(), R.style.DayNightDialog))
                .setTitle(R.string.password_reset_title)
                .setMessage(R.string.password_reset_message)
                .setView(emailInput)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The button is wired after showing so a wrong address keeps the dialog open.
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Spaces around the typed text and letter case are ignored in the comparison.
            if (emailInput.getText().toString().trim().equalsIgnoreCase(expectedEmail)) {
                // The dialog is dismissed before the host is told to send the code.
                dismiss();
                callback.sendPasswordReset();
            } else {
                emailInput.setError(getString(R.string.password_reset_wrong_email));
            }
        }));
        return dialog;
    }
}
