/*
 * A dialog button listener that ignores which button was pressed and leaves the sharing to the
 * activity's shareApp.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.main.MainActivity;

/**
 * Opens the share sheet with the app's store link.
 */
public final class ShareConfirmClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ShareConfirmClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.shareApp();
    }
}
