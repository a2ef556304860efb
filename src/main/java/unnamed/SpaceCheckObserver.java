/*
 * Shows an alert titled with the Dropbox sync string when the space check reports too little room.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;

/**
 * Tells the user when there is too little space for the sync.
 */
public final class SpaceCheckObserver implements Observer<Boolean> {
    public final MainActivity activity;

    public SpaceCheckObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean insufficient) {
        // Boolean.TRUE.equals treats null and false alike, so only an explicit true raises the
        // alert and a null value is never unboxed.
        if (Boolean.TRUE.equals(insufficient)) {
            activity.showAlert(activity.getString(R.string.dropbox_sync), activity.getString(R.string.dropbox_insufficient_space), null);
        }
    }
}
