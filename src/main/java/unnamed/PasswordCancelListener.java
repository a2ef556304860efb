/*
 * Dialog button handler for PasswordActivity that cancels the dialog, sets the result to RESULT_OK
 * (-1) and finishes the activity, in that order.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.password.PasswordActivity;

public final class PasswordCancelListener implements DialogInterface.OnClickListener {
    public final PasswordActivity activity;

    public PasswordCancelListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // static read keeps the class initialized before use
        int i2 = PasswordActivity.DEFAULT_FLAG;
        Activity activity = this.activity;
        dialogInterface.cancel();
        // The result is set before finish so that it is returned with the finished activity.
        activity.setResult(-1);
        activity.finish();
    }
}
