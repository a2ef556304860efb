/*
 * Turns a failed version check into a warning alert on the main screen.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;

/**
 * Shows why the app version could not be checked.
 */
public final class AppVersionErrorObserver implements Observer<Throwable> {
    public final MainActivity activity;

    public AppVersionErrorObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Throwable error) {
        String message = error.getMessage();
        // A null or empty message falls back to the generic connection-error text, so the alert is
        // never shown with an empty body.
        activity.showAlert(activity.getString(R.string.warning),
                message == null || message.isEmpty() ? activity.getString(R.string.connection_error_msg) : message, null);
    }
}
