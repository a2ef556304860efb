/*
 * Refreshes the records list fragment however the options dialog ends: positive, negative, neutral
 * and cancel each make the same single refresh call.
 */
package unnamed;

import com.mellabex.costtrack.android.view.main.MainActivity;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragment;

public final class RecordsListRefreshListener implements MainActivity.OptionsDialogListener  {
    public final RecordsListFragment fragment;

    public RecordsListRefreshListener(final RecordsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.refresh();
    }

    @Override
    public void onNegative() {
        fragment.refresh();
    }

    @Override
    public void onNeutral() {
        fragment.refresh();
    }

    @Override
    public void onCancel() {
        fragment.refresh();
    }
}
