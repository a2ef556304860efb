/*
 * Adapts a dialog's cancel event to MainActivity.OptionsDialogListener, so cancelling the dialog
 * calls the listener's onCancel.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.main.MainActivity;

public final class CancelListenerAdapter implements DialogInterface.OnCancelListener {
    public final MainActivity.OptionsDialogListener listener;

    public CancelListenerAdapter(MainActivity.OptionsDialogListener optionsDialogListener) {
        this.listener = optionsDialogListener;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int REQUEST_NONE = MainActivity.REQUEST_NONE;
        MainActivity.OptionsDialogListener optionsDialogListener = this.listener;
        // A null listener is allowed, and cancelling then does nothing.
        if (optionsDialogListener != null)
            optionsDialogListener.onCancel();
    }
}
