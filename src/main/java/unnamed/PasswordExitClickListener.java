/*
 * Dialog button handler that cancels the dialog, then calls finishAffinity on the password
 * activity and finish on the activity itself. finishAffinity closes this activity and the ones
 * below it in its task that share its affinity.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.password.PasswordActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordExitClickListener implements DialogInterface.OnClickListener {

    public final PasswordActivity activity;

    public PasswordExitClickListener(PasswordActivity passwordActivity) {
        activity = passwordActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int sharedState = PasswordActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dialog is cancelled before its activity is finished.
        dialogInterface.cancel();
        activity.finishAffinity();
        activity.finish();
    }
}
