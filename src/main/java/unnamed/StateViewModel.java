/*
 * Keeps a StateSnapshot given at construction, so the wrapped Bundle lasts as long as the
 * ViewModel, across configuration changes.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

/**
 * View model that starts from a state snapshot handed over by its caller.
 */
public final class StateViewModel extends ViewModel {
    public final StateSnapshot snapshot;

    public StateViewModel(StateSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    /** The saved state a screen hands to its next view model. */
    public static final class StateSnapshot {
        /**
         * The Bundle is held by reference, not copied.
         */
        public final Bundle state;

        public StateSnapshot(Bundle state) {
            this.state = state;
        }
    }
}
