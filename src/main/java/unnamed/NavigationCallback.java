/*
 * One LiveData observer class serving three fragments, with type choosing the branch. Type 0
 * passes a Long to RecordAddFragment.setLocation. Type 1 replaces the LocationFragment adapter's
 * items and redraws the list. Any other type handles SheetsListFragment events, or treats the
 * value as a sheet name and asks before deleting it. type must match the fragment's class, or the
 * cast in its branch throws ClassCastException.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;

import androidx.lifecycle.Observer;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragment;
import com.mellabex.costtrack.android.view.recordadd.location.LocationFragment;
import com.mellabex.costtrack.android.view.sheetslist.SheetsListFragment;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationCallback implements Observer {
    public final int type;
    public final NavigationFragment fragment;

    public NavigationCallback(NavigationFragment navigationFragment, int i) {
        this.type = i;
        this.fragment = navigationFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        NavigationFragment navigationFragment = this.fragment;
        switch (i) {
            case 0:
                RecordAddFragment recordAddFragment = (RecordAddFragment) navigationFragment;
                Long l = (Long) obj;
                int i2 = RecordAddFragment.BALANCE_ITEM;
                Intrinsics.checkNotNullParameter(recordAddFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(l, "it");
                recordAddFragment.setLocation(l);
                return;
            case 1:
                LocationFragment locationFragment = (LocationFragment) navigationFragment;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(locationFragment, "this$0");
                LocationListAdapter locationListAdapter = locationFragment.placesListAdapter;
                if (locationListAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    locationListAdapter.items = list;
                    locationListAdapter.notifyDataSetChanged();
                    return;
                }
                // Observing before placesListAdapter is assigned throws here rather than dropping
                // the update.
                Intrinsics.throwUninitializedPropertyAccessException("placesListAdapter");
                throw null;
            default:
                SheetsListFragment sheetsListFragment = (SheetsListFragment) navigationFragment;
                // The toolbar's clicks come the same way: its sync area starts a sync, its period opens
                // the accounting period dialog.
                if (obj instanceof SheetListEvent) {
                    // SyncClicked and PeriodClicked exclude each other, but FirstActionClicked is
                    // tested separately below, so it is checked on every event.
                    if (obj instanceof SheetListEvent.SyncClicked) {
                        sheetsListFragment.getMainActivity().checkNetworkAndSync();
                    } else if (obj instanceof SheetListEvent.PeriodClicked) {
                        sheetsListFragment.showPeriodDialog();
                    }
                    // The first action (the statistics icon) opens the statistics screen.
                    if (obj instanceof SheetListEvent.FirstActionClicked) {
                        AndroidUtils.getNavController(sheetsListFragment).navigate(R.id.statsFragment, null, null);
                    }
                    // Every SheetListEvent returns here, so only non-event values reach the String
                    // cast below.
                    return;
                }
                String str = (String) obj;
                int i4 = SheetsListFragment.$stable;
                Intrinsics.checkNotNullParameter(sheetsListFragment, "this$0");
                // With no attached activity the value is ignored and no dialog is shown.
                // Otherwise, Yes hands the sheet name to SheetDialogClickListener with mode 1, and
                // No only dismisses.
                if (sheetsListFragment.getActivity() != null) {
                    Intrinsics.checkNotNullExpressionValue(str, "sheet");
                    new AlertDialog.Builder(new ContextThemeWrapper(sheetsListFragment.requireContext(), R.style.DayNightDialog)).setTitle(R.string.warning).setMessage(R.string.delete_list_confirmation).setPositiveButton(R.string.yes, new SheetDialogClickListener(sheetsListFragment, str, 1)).setNegativeButton(R.string.no, new DismissClickListener(null)).show();
                    return;
                }
                return;
        }
    }
}
