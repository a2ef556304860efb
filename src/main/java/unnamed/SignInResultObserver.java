/*
 * Observer that first hides the activity's progress indicator and then picks one of three
 * destinations by event type. Any event that is neither TypeSelected nor ListRequested goes to the
 * local backups screen.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.backup.copy.BackupCopyFragment;

/**
 * Moves the Google Drive copy screen on once the user has signed in (or dismissed it): to the
 * backups on this device, to the details of a new Drive backup, or to the list of Drive backups.
 */
public final class SignInResultObserver implements Observer<UiEvent> {
    public final BackupCopyFragment fragment;
    public final int kind;

    public SignInResultObserver(BackupCopyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(UiEvent event) {
        // Hidden for every event, before any navigation.
        this.fragment.getMainActivity().hideProgress();
        if (event instanceof UiEvent.TypeSelected) {
            // The selected backup type is passed on, with null as the second argument.
            this.fragment.navigate(new BackupInfoAction(((UiEvent.TypeSelected) event).type, null), -1);
        } else if (event instanceof UiEvent.ListRequested) {
            this.fragment.navigate(new ActionOnlyNavDirections(R.id.openBackupListScreenAction), -1);
        } else {
            this.fragment.navigate(new ActionOnlyNavDirections(R.id.openLocalBackupScreenAction), -1);
        }
    }
}
