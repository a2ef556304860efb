/*
 * Reacts to navigation events from the sheets list. A create event opens the purchases screen with
 * no arguments. An open event opens the records list with the sheet's id under "sheetId". Any
 * other value, null included, is ignored.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;

/**
 * Follows a SheetNavigation of the sheets list (type 3).
 */
public final class PendingObserver implements Observer {
    public final NavigationFragment fragment;
    public final int type;

    public PendingObserver(NavigationFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onChanged(Object navigation) {
        if (navigation instanceof SheetNavigation.CreateSheet) {
            AndroidUtils.getNavController(fragment).navigate(R.id.openPurchasesAction, null, null);
        } else if (navigation instanceof SheetNavigation.OpenSheet) {
            Bundle args = new Bundle();
            args.putString("sheetId", ((SheetNavigation.OpenSheet) navigation).sheetId);
            AndroidUtils.getNavController(fragment).navigate(R.id.recordsListFragment, args, null);
        }
    }
}
