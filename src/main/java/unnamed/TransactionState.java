/*
 * Finishes a DeferredFragment. finishWith stores the given view model on it, calls release on
 * every back-stack entry, then empties the back stack and nulls the saved state, so no released
 * entry stays on the stack.
 */
package unnamed;

import java.util.Iterator;

public final class TransactionState {
    
    public final DeferredFragment deferredFragment;

    public TransactionState(DeferredFragment fragment) {
        deferredFragment = fragment;
    }

    public final void finishWith(BaseViewModel viewModel) {
        deferredFragment.model = viewModel;
        Iterator iterator = deferredFragment.backStack.iterator();
        while (iterator.hasNext()) {
            BackStackEntry entry = (BackStackEntry) iterator.next();
            entry.release();
        }

        deferredFragment.backStack.clear();
        deferredFragment.savedState = null;
    }
}
