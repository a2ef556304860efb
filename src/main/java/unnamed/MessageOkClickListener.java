/*
 * Turns a dialog click into the listener's onPositive call. The button index is ignored, so the
 * listener fires for whichever button this is attached to.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.main.MainActivity;

/**
 * The OK button of a message dialog: tells the listener, if there is one.
 */
public final class MessageOkClickListener implements DialogInterface.OnClickListener {
    public final MainActivity.OptionsDialogListener listener;

    public MessageOkClickListener(MainActivity.OptionsDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onPositive();
        }
    }
}
