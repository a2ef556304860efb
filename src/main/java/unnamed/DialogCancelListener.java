/*
 * Dialog button handler that tells the main activity's options listener about a neutral choice, if
 * a listener was given, and then cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.main.MainActivity;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final MainActivity.OptionsDialogListener activityCallback;

    public DialogCancelListener(MainActivity.OptionsDialogListener activityCallback) {
        this.activityCallback = activityCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int requestNone = MainActivity.REQUEST_NONE;
        MainActivity.OptionsDialogListener listener = this.activityCallback;
        if (listener != null) {
            listener.onNeutral();
        }
        // Cancelling runs even with no listener, so the dialog always closes.
        dialog.cancel();
    }
}
