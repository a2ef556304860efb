/*
 * Replaces a filter's sheet list with the sheets checked on the filter screen. Sheets are matched
 * by guid inside the transaction, and the filter is stored afterwards.
 */
package unnamed;

import com.mellabex.costtrack.android.view.filter.FilterFragment;

import java.util.List;

import io.realm.Realm;

/**
 * Realm transaction that stores the checked sheets (by guid) in a filter, then saves it.
 */
public final class ApplySheetFilter implements Realm.Transaction {
    public final LedgerRepository owner;
    public final FilterItem filter;
    public final List<FilterFragment.CheckedItem> items;

    public ApplySheetFilter(LedgerRepository owner, FilterItem filter, List<FilterFragment.CheckedItem> items) {
        this.owner = owner;
        this.filter = filter;
        this.items = items;
    }

    @Override
    public final void execute(Realm realm) {
        // Clearing first makes the result match the checked items exactly, dropping any earlier
        // choices.
        filter.sheets.clear();
        for (FilterFragment.CheckedItem item : items) {
            if (item.getChecked()) {
                // The id is used as a guid string without parsing, so any value is accepted; a
                // guid with no stored sheet is skipped.
                Sheet sheet = realm.where(Sheet.class).equalTo("guid", item.getId()).findFirst();
                if (sheet != null) {
                    filter.sheets.add(sheet);
                }
            }
        }
        owner.getRealm().insertOrUpdate(filter);
    }
}
