/*
 * A fingerprint scan starts in onResume and is cancelled in onPause, so the sensor is read only
 * while the dialog is in front. Each scan gets its own CancellationSignal. A recognised finger
 * dismisses the dialog and calls onAuthenticated. The cancel button, the back key or an outside
 * tap call onCancelled.
 */
package com.mellabex.costtrack.android.view.password;

import android.app.Dialog;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import com.mellabex.costtrack.android.R;

import unnamed.FingerprintHelper;

/**
 * Offers unlocking with a fingerprint on the PIN screen: listens to the sensor while shown and
 * tells the callback when a finger is recognised; closing it leaves the PIN entry.
 */
public final class FingerPrintDialog extends DialogFragment {

    /** The lock screen told of the outcome. */
    public interface Callback {
        void onAuthenticated();

        void onCancelled();
    }

    /**
     * The host must set this before the dialog shows, since every outcome calls it.
     */
    public Callback callback;
    private CancellationSignal cancellationSignal;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(new ContextThemeWrapper(requireContext(), R.style.DayNightDialog))
                .setTitle(R.string.fingerprint_title)
                .setMessage(R.string.fingerprint_message)
                .setNegativeButton(R.string.cancel, (dialog, which) -> callback.onCancelled())
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        FingerprintManager manager = FingerprintHelper.getFingerprintManager(requireContext());
        if (manager == null) {
            // Without a fingerprint manager, no scan starts and the dialog offers only cancel.
            return;
        }
        // A cancelled signal stays cancelled, so each resume needs a fresh one.
        cancellationSignal = new CancellationSignal();
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // Only success is handled here. Failed or error readings leave the dialog up.
                dismiss();
                callback.onAuthenticated();
            }
        }, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sensor is released whenever the dialog leaves the screen.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The cancel button dismisses rather than cancels, so each way out calls onCancelled once.
        callback.onCancelled();
    }
}
