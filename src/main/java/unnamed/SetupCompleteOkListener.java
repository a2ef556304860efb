/*
 * Closes the dialog, sets the activity's result with the flag extra and finishes the activity, so
 * the caller receives the flag.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.mellabex.costtrack.android.view.password.PasswordActivity;

/**
 * OK on "The PIN is set" when no recovery e-mail is known: the set-up succeeds and the result asks
 * the caller to let the user add the recovery e-mail (extra "add_recovery_email").
 */
public final class SetupCompleteOkListener implements DialogInterface.OnClickListener {
    public final PasswordActivity activity;

    public SetupCompleteOkListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // -1 is the value of Activity.RESULT_OK, so the caller sees a successful set-up.
        activity.setResult(-1, new Intent().putExtra("add_recovery_email", true));
        activity.finish();
    }
}
