/*
 * An observer with an empty body; its only effect is to count as an active observer, which
 * LiveData needs in order to keep delivering updates.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Keeps the sheets list's sync flag observed while its view lives, so the flag that onStart reads
 * follows the running sync; the toolbar binding shows the progress itself.
 */
public final class SyncProgressObserver implements Observer<Boolean> {
    @Override
    public final void onChanged(Boolean syncInProgress) {
    }
}
