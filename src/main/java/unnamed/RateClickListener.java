/*
 * Button handler of the rating dialog that starts rating through MainActivity and then turns the
 * dialog off.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.main.MainActivity;

/**
 * Opens the store page to rate the app; the rating dialog is not shown again.
 */
public final class RateClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.rateApp();
        // Cleared after rateApp returns, so the dialog is not offered again once the user has
        // chosen to rate.
        activity.prefs().setRateDialogShouldBeShown(false);
    }
}
