/*
 * onClick has no body; closing is left to the dialog's own button handling.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.main.MainActivity;

/**
 * Declining to share only closes the dialog: it was marked as shown when it opened.
 */
public final class ShareDeclineClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ShareDeclineClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
