/*
 * Button handler of the rating dialog that turns the dialog off through MainActivity's
 * preferences.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.main.MainActivity;

/**
 * Declines rating: the rating dialog is not shown again.
 */
public final class RateCancelClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateCancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is never checked, so any button wired to this listener declines in
        // the same way.
        activity.prefs().setRateDialogShouldBeShown(false);
    }
}
