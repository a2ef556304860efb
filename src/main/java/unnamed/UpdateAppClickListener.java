/*
 * Runs MainActivity.rateApp when a dialog button that has this listener is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.main.MainActivity;

/**
 * Opens the app's store page, where a newer version can be installed.
 */
public final class UpdateAppClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public UpdateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and the button are ignored, so every button given this listener does the same
        // thing.
        activity.rateApp();
    }
}
