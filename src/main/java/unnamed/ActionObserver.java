/*
 * Watches a LiveData of sheets list toolbar actions and turns each one into a navigation through
 * the fragment's NavController. Add, Search and Settings each open their own screen, and Add
 * passes an empty sheetId. Values of any other kind are ignored.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;

/**
 * Opens the screen of a sheets list toolbar action (SheetsAction); type 2 is the sheets list.
 */
public final class ActionObserver implements Observer {
    public final NavigationFragment fragment;
    public final int type;

    public ActionObserver(NavigationFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onChanged(Object action) {
        // The checks run in order and at most one matches; null fails all of them and does
        // nothing.
        if (action instanceof SheetsAction.Add) {
            // An empty sheetId makes the details screen create a new sheet.
            Bundle args = new Bundle();
            args.putString("sheetId", "");
            AndroidUtils.getNavController(fragment).navigate(R.id.sheetDetailsFragment, args, null);
        } else if (action instanceof SheetsAction.Search) {
            AndroidUtils.getNavController(fragment).navigate(R.id.searchFragment, null, null);
        } else if (action instanceof SheetsAction.Settings) {
            AndroidUtils.getNavController(fragment).navigate(R.id.settingsFragment, null, null);
        }
    }
}
