/*
 * Reacts to the version-check result on the main screen. Only a true value opens the update
 * dialog, whose positive button calls rateApp on the activity.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;

/**
 * Asks the user to update the app when a newer version is needed, with a button to the store.
 */
public final class AppVersionObserver implements Observer<Boolean> {
    public final MainActivity activity;

    public AppVersionObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean updateNeeded) {
        // Comparing through Boolean.TRUE.equals makes both null and false do nothing, without
        // unboxing a null.
        if (Boolean.TRUE.equals(updateNeeded)) {
            activity.showDialog(activity.getString(R.string.dropbox_error_update_app), R.string.dropbox_go_to_google_play,
                    R.string.cancel, 0, new MainActivity.OptionsDialogListener() {
                        @Override
                        public void onPositive() {
                            // Only the positive choice acts; the negative, neutral and cancel
                            // callbacks are empty, so they run no code here.
                            activity.rateApp();
                        }

                        @Override
                        public void onNegative() {
                        }

                        @Override
                        public void onNeutral() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }
}
