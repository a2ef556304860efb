/*
 * Button handler that postpones the rating dialog by recording the current time as the dialog's
 * last shown time.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.main.MainActivity;

/**
 * Postpones the rating dialog: it comes back once the remind interval has passed from now.
 */
public final class RateLaterClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateLaterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the time is written; the should-be-shown flag is left untouched, so the dialog
        // stays eligible to return later.
        activity.prefs().setRateDialogLastShownTime(System.currentTimeMillis());
    }
}
