/*
 * A Function0 callback holding the fragment and the state it was built with; on invoke it only
 * navigates up, and only when that state is finished.
 */
package unnamed;

import com.mellabex.costtrack.android.view.backup.info.BackupInfoFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the backup details screen's confirmation is accepted: a finished state (the shown
 * backup was deleted) closes the screen.
 */
public final class ConfirmStateAction implements Function0<Unit> {
    public final BackupInfoFragment fragment;
    public final BackupUiState state;

    public ConfirmStateAction(BackupInfoFragment fragment, BackupUiState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public Unit invoke() {
        // state must be a BackupUiState.ConfirmState, or this cast throws ClassCastException.
        if (((BackupUiState.ConfirmState) this.state).finished) {
            this.fragment.navigateUp();
        }
        return Unit.INSTANCE;
    }
}
